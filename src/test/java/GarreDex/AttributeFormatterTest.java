/*
 * Tests format with a formatter that upper-cases its value and refuses an empty one. One value
 * goes through. Two values, none, or a single null each give a fixed message. An empty value
 * reaches formatValue, and its own error comes back unchanged.
 */
package GarreDex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class AttributeFormatterTest {
   private final AttributeFormatter upper = new AttributeFormatter() {
      @Override
      public String formatValue(String value, String[] params) throws vce {
         if (value.isEmpty()) {
            throw new vce("test", "Nothing to format.");
         }

         return value.toUpperCase();
      }
   };

   /**
    * Returns the message of the vce that format throws, and fails the test if none is thrown.
    */
   private String failure(String... values) {
      return assertThrows(vce.class, () -> this.upper.format(values, new String[0])).getMessage();
   }

   @Test
   public void formatsOneValue() throws vce {
      assertEquals("BLUE", this.upper.format(new String[]{"blue"}, new String[0]));
   }

   @Test
   public void refusesAnythingButOneValue() {
      assertEquals("This formatter accepts only single valued attributes.", this.failure("a", "b"));
      String missing = "The attribute does not exist. This formatter cannot be called with nonexistent attributes.";
      assertEquals(missing, this.failure());
      // A single null counts as missing, just like an empty array.
      assertEquals(missing, this.failure((String)null));
      assertEquals("Nothing to format.", this.failure(""));
   }
}
