package GarreDex;

import java.math.BigInteger;
import java.util.Arrays;

/**
 * The header of a packet: a BER INTEGER.
 */
class xfa extends kd {
   long value;

   xfa() {
      this.j = 2;
   }

   @Override
   void a(bg parser) {
      bg parser2 = new bg();
      parser2.a(BigInteger.valueOf(this.value).toByteArray());
      parser2.e(this.j);
      parser.a(parser2.C());
   }

   @Override
   protected int a(byte[] data, int len) {
      if (len < this.contentEnd) {
         this.value = new BigInteger(Arrays.copyOfRange(data, len, this.contentEnd)).longValue();
      }

      return this.e(data, this.contentEnd);
   }
}
