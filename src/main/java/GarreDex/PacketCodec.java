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
	public void a(bg parser)
			throws uaa
	{
		// The header and body are written to a separate buffer and then added to the parser as one
		// block.
		bg parser2 = new bg();

		header.a(parser2);
		body.a(parser2);
		parser2.e(j);

		parser.a(parser2.C());
	}

	@Override
	protected int a(byte[] data, int len)
	{
		// Each part is decoded only when the one before it is complete; otherwise the position
		// reached so far is returned.
		int len2 = header.b(data, len);

		if (!header.s)
			return len2;

		len2 = this.body.b(data, len2);

		if (!this.body.s)
			return len2;

		return e(data, len2);
	}
}
