/*
 * Holds an Object array as given and returns the same reference.
 */
package GarreDex;

class ValueHolder
{
	private Object[] values;

	public Object[] getValues()
	{
		return values;
	}

	public ValueHolder(Object[] values)
	{
		this.values = values;
	}
}
