package GarreDex;

/**
 * The context a SQL function is evaluated in.
 */
public class hhb {
}
