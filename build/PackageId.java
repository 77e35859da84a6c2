/*
 * Moves resource ids whose top byte is 0x7f to 0x6a in an Android resource zip, and then in the R
 * sources under a second directory. main copies each entry into a temporary zip, routing
 * resources.arsc through table and compiled XML through xml, and only then replaces the original.
 * Those methods walk the little-endian chunks by each chunk's size field and send every id they
 * reach through move.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Build tool: aapt writes package id 0x7f, while the code fixes ids of package 0x6a. This moves
 * every id of package 0x7f to 0x6a in the resource package (resources.arsc and the compiled XML
 * files) and in the generated R files, and adds the library chunk that maps 0x6a to the package.
 * Usage: java PackageId.java resources.ap_ generated-r-dir
 */
public class PackageId {
    static final int FROM = 0x7f, TO = 0x6a;

    public static void main(String[] args) throws IOException {
        Path apk = Paths.get(args[0]);
        Path out = Paths.get(args[0] + ".tmp");
        try (ZipFile zip = new ZipFile(apk.toFile());
             ZipOutputStream zos = new ZipOutputStream(Files.newOutputStream(out))) {
            for (ZipEntry e : zip.stream().collect(Collectors.toList())) {
                byte[] data;
                try (InputStream in = zip.getInputStream(e)) {
                    data = in.readAllBytes();
                }
                if (e.getName().equals("resources.arsc")) {
                    data = table(data);
                } else if (e.getName().endsWith(".xml") && data.length > 8 && data[0] == 3 && data[1] == 0) {
                    xml(ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN));
                }
                ZipEntry n = new ZipEntry(e.getName());
                n.setMethod(e.getMethod());
                // ZipOutputStream needs the size, compressed size and CRC before putNextEntry for
                // a STORED entry.
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    n.setSize(data.length);
                    n.setCompressedSize(data.length);
                    n.setCrc(crc.getValue());
                }
                zos.putNextEntry(n);
                zos.write(data);
                zos.closeEntry();
            }
        }
        Files.move(out, apk, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        List<Path> rFiles;
        // A plain text replace of every "0x7f", so 0x7f020001 becomes 0x6a020001.
        try (Stream<Path> s = Files.walk(Paths.get(args[1]))) {
            rFiles = s.filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList());
        }
        for (Path p : rFiles) {
            String src = new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
            Files.write(p, src.replace("0x7f", "0x6a").getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * 0x7f020003 becomes 0x6a020003, while 0x01010000 returns unchanged; >>> keeps the top byte
     * unsigned.
     */
    static int move(int id) {
        return (id >>> 24) == FROM ? (TO << 24) | (id & 0xffffff) : id;
    }

    /** A Res_value at pos: size(2) res0(1) dataType(1) data(4). */
    static void value(ByteBuffer b, int pos) {
        int type = b.get(pos + 3) & 0xff;
        // Only these four data types have their data passed through move.
        if (type == 0x01 || type == 0x02 || type == 0x07 || type == 0x08) {
            b.putInt(pos + 4, move(b.getInt(pos + 4)));
        }
    }

    static void xml(ByteBuffer b) {
        int pos = b.getShort(2) & 0xffff;
        while (pos < b.limit()) {
            int type = b.getShort(pos) & 0xffff;
            int header = b.getShort(pos + 2) & 0xffff;
            int size = b.getInt(pos + 4);
            if (type == 0x0180) {
                // The body of a 0x0180 chunk is taken as a run of 4-byte ids, each moved in place.
                for (int i = pos + header; i < pos + size; i += 4) {
                    b.putInt(i, move(b.getInt(i)));
                }
            } else if (type == 0x0102) {
                // The attribute start is at ext+8, the record size at +10 and the count at +12.
                // Each typed value is 12 bytes into its record, so with start 20 and size 20,
                // attribute 1's value is at ext+52.
                int ext = pos + header;
                int start = b.getShort(ext + 8) & 0xffff;
                int attrSize = b.getShort(ext + 10) & 0xffff;
                int count = b.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < count; i++) {
                    value(b, ext + start + i * attrSize + 12);
                }
            }
            pos += size;
        }
    }

    static byte[] table(byte[] data) {
        ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int tableHeader = b.getShort(2) & 0xffff;
        out.write(data, 0, tableHeader);
        int pos = tableHeader;
        while (pos < data.length) {
            int type = b.getShort(pos) & 0xffff;
            int size = b.getInt(pos + 4);
            if (type != 0x0200) {
                out.write(data, pos, size);
                pos += size;
                continue;
            }
            int header = b.getShort(pos + 2) & 0xffff;
            // Writes through b land in data, so the new id, the patched type chunks and the grown
            // size are all in the bytes copied below. size keeps the old value, which the walk and
            // pos still use.
            b.putInt(pos + 8, TO);
            byte[] name = new byte[256];
            b.position(pos + 12);
            b.get(name);
            for (int c = pos + header; c < pos + size; ) {
                int ctype = b.getShort(c) & 0xffff;
                if (ctype == 0x0201) {
                    typeChunk(b, c);
                }
                c += b.getInt(c + 4);
            }
            // The chunk is a 12-byte header (type 0x0203, header size 12, total 272, count 1),
            // then TO and the 256-byte name. The package size grows by 272 before the copy, so
            // this chunk counts as inside the package.
            ByteBuffer lib = ByteBuffer.allocate(12 + 4 + 256).order(ByteOrder.LITTLE_ENDIAN);
            lib.putShort((short) 0x0203).putShort((short) 12).putInt(lib.capacity()).putInt(1).putInt(TO).put(name);
            b.putInt(pos + 4, size + lib.capacity());
            out.write(data, pos, size);
            out.write(lib.array(), 0, lib.capacity());
            pos += size;
        }
        byte[] result = out.toByteArray();
        // Each package grew by 272 bytes, so the table size at offset 4 is reset to the final
        // length.
        ByteBuffer.wrap(result).order(ByteOrder.LITTLE_ENDIAN).putInt(4, result.length);
        return result;
    }

    static void typeChunk(ByteBuffer b, int c) {
        int header = b.getShort(c + 2) & 0xffff;
        // The offsets follow the header, one int per entry, with -1 marking an absent entry; the
        // entries start at +16 from the chunk.
        int count = b.getInt(c + 12);
        int entries = c + b.getInt(c + 16);
        for (int i = 0; i < count; i++) {
            int off = b.getInt(c + header + i * 4);
            if (off == -1) {
                continue;
            }
            int e = entries + off;
            int entrySize = b.getShort(e) & 0xffff;
            int flags = b.getShort(e + 2) & 0xffff;
            // Flag 0x0001 marks a map. Its id at e+8 is moved, and e+12 counts the 12-byte items
            // after the header, each an id then a value; with entrySize 16, item 2's value is at
            // e+44. Otherwise a single value follows the header.
            if ((flags & 0x0001) != 0) {
                b.putInt(e + 8, move(b.getInt(e + 8)));
                int maps = b.getInt(e + 12);
                for (int m = 0; m < maps; m++) {
                    int map = e + entrySize + m * 12;
                    b.putInt(map, move(b.getInt(map)));
                    value(b, map + 4);
                }
            } else {
                value(b, e + entrySize);
            }
        }
    }
}
