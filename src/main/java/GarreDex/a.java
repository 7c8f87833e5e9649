package GarreDex;

/**
 * Converts the values of SQL function parameters.
 */
final class a {
   /**
    * Null gives the default; anything else gives its toString.
    */
   static String a(Object value, String defaultValue) {
      return value == null ? defaultValue : value.toString();
   }
}
