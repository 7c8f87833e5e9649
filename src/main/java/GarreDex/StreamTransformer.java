/*
 * Wraps a yea engine that the first a method creates from a command and options, so that call must
 * come first. Pushed input goes through engine.b and the f() result becomes the output b()
 * returns; other input goes to engine.a and leaves output unchanged.
 */
package GarreDex;

public class StreamTransformer implements lja {
   private yea engine;
   private byte[] output = new byte[0];

   @Override
   public void a(String cmd, byte[] options) throws bba {
      this.engine = new yea(cmd);
      this.engine.b(options);
      this.engine.d();
   }

   @Override
   public void a(byte[] inputData, boolean isPush) throws bba {
      if (isPush) {
         this.engine.b(inputData, 0, inputData.length);
         this.output = this.engine.f();
      } else {
         this.engine.a(inputData, 0, inputData.length, null, 0);
      }

   }

   @Override
   public void a() throws bba {
      this.engine.d();
   }

   @Override
   public byte[] b() {
      return this.output;
   }
}
