package GarreDex;

class PacketCodec extends kd
{
	xfa header = new xfa();

	hsa body = new hsa();

	public PacketCodec()
	{
		this.j = 48;
	}

	@Override
	public void a(bg buffer)
			throws uaa
	{
		// The header and body are written to a separate buffer and then added to buffer as one
		// block.
		bg sequence = new bg();

		header.a(sequence);
		body.a(sequence);
		sequence.e(j);

		buffer.a(sequence.C());
	}

	@Override
	protected int a(byte[] data, int offset)
	{
		// Each part is decoded only when the one before it is complete; otherwise the position
		// reached so far is returned.
		int position = header.b(data, offset);

		if (!header.s)
			return position;

		position = this.body.b(data, position);

		if (!this.body.s)
			return position;

		return e(data, position);
	}
}
