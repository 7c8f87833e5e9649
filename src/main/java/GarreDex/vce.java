package GarreDex;

/**
 * The library's checked error: the message says what went wrong, the code says who raised it.
 */
public class vce extends Exception {
   /**
    * For example "lcb:parameters", an exception's class name, or "http".
    */
   public final String code;

   public vce(String code, String message) {
      super(message);
      this.code = code;
   }
}
