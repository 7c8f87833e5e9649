package GarreDex;

/**
 * A failure to transform a stream.
 */
public class bba extends Exception {
   public bba(String message) {
      // Only the message is kept; no cause is attached.
      super(message);
   }
}
