/*
 * Contract for processing imb input, finishing, toggling on or off and listing zce columns.
 */
package GarreDex;

import java.util.List;

interface RowProcessor {
	void processInput(imb input) throws Exception;
	void finish() throws Exception;
	void setEnabled(boolean enabled);
	List<zce> getColumns();
}
