package GarreDex;

/**
 * A failure of the server or of the connection to it.
 */
class qqe extends vce {
   /**
    * XmlaConnection uses the codes "http" and "xmla"; mqe uses a class name.
    */
   qqe(String code, String message) {
      super(code, message);
   }
}
