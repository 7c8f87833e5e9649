/*
 * Holds a packet header as a long and writes it as tag 2 with BigInteger's minimal
 * two's-complement bytes, for example 7 as 07 and 128 as 00 80.
 */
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
   void a(bg buffer) {
      bg element = new bg();
      element.a(BigInteger.valueOf(this.value).toByteArray());
      element.e(this.j);
      buffer.a(element.C());
   }

   @Override
   protected int a(byte[] data, int offset) {
      // Empty content leaves value as it was.
      if (offset < this.contentEnd) {
         this.value = new BigInteger(Arrays.copyOfRange(data, offset, this.contentEnd)).longValue();
      }

      return this.e(data, this.contentEnd);
   }
}
