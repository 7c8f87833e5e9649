package GarreDex;

/**
 * A transformer of a stream: started with a command, fed input, and asked for its output.
 */
public interface lja {
   /**
    * Called before any input: cmd picks the transform, and options set it up.
    */
   void a(String cmd, byte[] options) throws bba;

   void a(byte[] inputData, boolean isPush) throws bba;

   /**
    * Restarts the stream.
    */
   void a() throws bba;

   byte[] b();
}
