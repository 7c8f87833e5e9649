/*
 * Calls ReplaceFunction.a with a fresh hhb and three parameters: the text, what to find and its
 * replacement. Every occurrence is replaced, a null in any of the three positions gives null, and
 * an empty search string leaves the text unchanged. Two parameters instead of three throw vce, and
 * its message names REPLACE.
 */
package GarreDex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ReplaceFunctionTest {
   private Object replace(Object... paramValues) throws Exception {
      return new ReplaceFunction().a(new hhb(), paramValues);
   }

   @Test
   public void replacesEveryOccurrence() throws Exception {
      assertEquals("2026/12/12", this.replace("2026-12-12", "-", "/"));
   }

   @Test
   public void nullAndEmptyParameters() throws Exception {
      assertNull(this.replace(null, "-", "/"));
      assertNull(this.replace("a-b", null, "/"));
      assertNull(this.replace("a-b", "-", null));
      assertEquals("abc", this.replace("abc", "", "x"));
   }

   @Test
   public void refusesTheWrongNumberOfParameters() {
      vce e = assertThrows(vce.class, () -> this.replace("abc", "b"));
      assertTrue(e.getMessage(), e.getMessage().contains("REPLACE"));
   }
}
