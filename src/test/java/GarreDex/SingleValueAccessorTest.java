/*
 * SingleValueAccessor.a must return the only element of a one-element array, with an empty second
 * array in every call. Two elements throw vce with code rsb:evaluation and a hint to use name# or
 * name#1. An empty array throws vce with a message that the attribute does not exist.
 */
package GarreDex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class SingleValueAccessorTest {
   private final SingleValueAccessor accessor = new SingleValueAccessor();

   @Test
   public void readsTheOneValue() throws vce {
      assertEquals("blue", this.accessor.a(new String[]{"blue"}, new String[0]));
   }

   @Test
   public void refusesAnArrayOrAMissingValue() {
      vce array = assertThrows(vce.class, () -> this.accessor.a(new String[]{"a", "b"}, new String[0]));
      assertEquals("rsb:evaluation", array.code);
      assertEquals("An array was accessed as a value. Use name# to get the count, or name#1 to reference a value.", array.getMessage());
      vce missing = assertThrows(vce.class, () -> this.accessor.a(new String[0], new String[0]));
      assertEquals("The value of the attribute could not be accessed: The attribute does not exist.", missing.getMessage());
   }
}
