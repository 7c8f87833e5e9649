/*
 * UniqueAliasChecker records one output name per column of an lmb in mhb.names and adds problems
 * to the error list. A column takes its alias if it has one, else its expression. A later name
 * matching an earlier one, ignoring case, gets a number, as "name" becomes "name2". An alias
 * written twice gives one error, yet both keep it, and another rmb records nothing.
 */
package GarreDex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class UniqueAliasCheckerTest {
   private final mhb names = new mhb();
   private final List<Exception> errors = new ArrayList<>();

   private void check(rmb statement) {
      new UniqueAliasChecker(this.names, this.errors).check(statement);
   }

   @Test
   public void givesEachColumnAUniqueName() {
      this.check(new lmb(new String[]{"Name", "name", "COUNT(*)", "Price"}, new String[]{null, null, null, "Total"}));
      assertEquals(Arrays.asList("Name", "name2", "COUNT(*)", "Total"), this.names.names);
      assertTrue(this.errors.isEmpty());
   }

   @Test
   public void reportsAnAliasWrittenTwiceAndGoesOn() {
      this.check(new lmb(new String[]{"Price", "Cost", "Total"}, new String[]{"Total", "Total", null}));
      assertEquals(1, this.errors.size());
      // The third column, with no alias, is named by its expression "Total", which clashes with
      // the aliases, so it becomes "Total2".
      assertEquals(Arrays.asList("Total", "Total", "Total2"), this.names.names);
   }

   @Test
   public void leavesOtherStatementsAlone() {
      this.check(new rmb() {
      });
      assertTrue(this.names.names.isEmpty());
   }
}
