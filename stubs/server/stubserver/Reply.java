/* Part of the server replacement (see StubServer): one answer. */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class Reply {
	int status = 200;
	String contentType = "text/plain; charset=utf-8";
	byte[] body = new byte[0];
	final List<String[]> headers = new ArrayList<String[]>();

	public static Reply status(int status) {
		Reply reply = new Reply();
		reply.status = status;
		return reply;
	}

	public static Reply text(String text) {
		Reply reply = new Reply();
		reply.body = text.getBytes(StandardCharsets.UTF_8);
		return reply;
	}

	public static Reply json(Object json) {
		Reply reply = text(String.valueOf(json));
		reply.contentType = "application/json; charset=utf-8";
		return reply;
	}

	public static Reply html(String html) {
		Reply reply = text(html);
		reply.contentType = "text/html; charset=utf-8";
		return reply;
	}

	public static Reply bytes(byte[] bytes, String contentType) {
		Reply reply = new Reply();
		reply.body = bytes;
		reply.contentType = contentType;
		return reply;
	}

	public Reply header(String name, String value) {
		headers.add(new String[] { name, value });
		return this;
	}

	/** A small solid PNG, its colour taken from the path, so different images look different. */
	public static Reply image(String path) {
		int hash = path.hashCode();
		int width = 32, height = 32;
		byte[] row = new byte[1 + width * 3];
		for (int x = 0; x < width; x++) {
			row[1 + x * 3] = (byte) (64 + (hash & 0x7f));
			row[2 + x * 3] = (byte) (64 + ((hash >> 8) & 0x7f));
			row[3 + x * 3] = (byte) (64 + ((hash >> 16) & 0x7f));
		}
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		for (int y = 0; y < height; y++) {
			raw.write(row, 0, row.length);
		}
		Deflater deflater = new Deflater();
		deflater.setInput(raw.toByteArray());
		deflater.finish();
		byte[] buffer = new byte[8192];
		int length = deflater.deflate(buffer);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		png.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' }, 0, 8);
		byte[] header = { 0, 0, 0, (byte) width, 0, 0, 0, (byte) height, 8, 2, 0, 0, 0 };
		chunk(png, "IHDR", header, header.length);
		chunk(png, "IDAT", buffer, length);
		chunk(png, "IEND", new byte[0], 0);
		return bytes(png.toByteArray(), "image/png");
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data, int length) {
		byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
		int[] lengthBytes = { length >>> 24, length >>> 16, length >>> 8, length };
		for (int b : lengthBytes) {
			out.write(b);
		}
		CRC32 crc = new CRC32();
		crc.update(typeBytes);
		crc.update(data, 0, length);
		out.write(typeBytes, 0, 4);
		out.write(data, 0, length);
		long value = crc.getValue();
		for (int shift = 24; shift >= 0; shift -= 8) {
			out.write((int) (value >>> shift));
		}
	}
}
