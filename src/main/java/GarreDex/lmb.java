package GarreDex;

/**
 * A parsed SELECT: its columns' expressions and their aliases (null where a column has none).
 */
class lmb extends rmb {
   final String[] expressions;
   final String[] aliases;

   /**
    * aliases must be at least as long as expressions, since the two are read by the same index.
    */
   lmb(String[] expressions, String[] aliases) {
      this.expressions = expressions;
      this.aliases = aliases;
   }
}
