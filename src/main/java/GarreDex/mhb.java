package GarreDex;

import java.util.ArrayList;
import java.util.List;

/**
 * The names that a SELECT's columns end up with, in column order.
 */
class mhb {
   /**
    * Filled by ved.b with one entry per column, for aliases and made-up names alike.
    */
   final List<String> names = new ArrayList<>();
}
