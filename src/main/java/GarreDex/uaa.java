package GarreDex;

/**
 * A failure to encode a packet.
 */
class uaa extends Exception {
   /**
    * Raised when a packet element has nothing to encode.
    */
   uaa(String message) {
      super(message);
   }
}
