package GarreDex;

import java.util.Arrays;

/**
 * The body of a packet: a BER OCTET STRING.
 */
class hsa extends kd {
   byte[] value;

   hsa() {
      this.j = 4;
   }

   @Override
   void a(bg parser) throws uaa {
      if (this.value == null) {
         throw new uaa("The body holds no bytes to encode.");
      }

      bg parser2 = new bg();
      parser2.a(this.value);
      parser2.e(this.j);
      parser.a(parser2.C());
   }

   @Override
   protected int a(byte[] data, int len) {
      this.value = Arrays.copyOfRange(data, len, this.contentEnd);
      return this.e(data, this.contentEnd);
   }
}
