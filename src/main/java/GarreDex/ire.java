package GarreDex;

/**
 * Static string helpers.
 */
final class ire {
   static boolean G(String s) {
      // True for null as well as for the empty string.
      return s == null || s.isEmpty();
   }

   static boolean j(String a, String b) {
      // Two nulls match, but null never matches a string.
      return a == null ? b == null : a.equalsIgnoreCase(b);
   }

   /**
    * Puts each argument in place of {0}, {1}, ... in the format.
    */
   static String o(String format, Object... args) {
      for (int i = 0; i < args.length; ++i) {
         // Replacements happen in turn, so a value holding "{1}" is itself replaced later:
         // o("{0}", "{1}", "x") gives "x".
         format = format.replace("{" + i + "}", String.valueOf(args[i]));
      }

      return format;
   }

   /**
    * The simple class name of o, used as the code of the errors that o raises.
    */
   static String d(Object o) {
      return o.getClass().getSimpleName();
   }

   static String a(Throwable e) {
      // Falls back to toString when the exception has no message.
      return e.getMessage() != null ? e.getMessage() : e.toString();
   }

   static String b(String source, String oldSubstr, String newSubstr) {
      return source.replace(oldSubstr, newSubstr);
   }
}
