/*
 * Builds the whole multipart body in memory. For each map entry it writes a boundary line, a
 * Content-Disposition header, a blank line, the value bytes and a CRLF. File values also get a
 * filename and an octet-stream type in their header. The final boundary then closes the body, and
 * the result is a stream over the collected bytes.
 */
package multipart;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;

/**
 * A map of params to a multipart/form-data body: a File value is sent as a file part, any other
 * value as its text. boundary() names the separator the body uses.
 */
public class MultipartSerializer {

    /**
     * Random per instance, so every body this serializer writes uses the same boundary that
     * boundary() returns.
     */
    private final String boundary = UUID.randomUUID().toString();

    public String boundary() {
        return boundary;
    }

    public InputStream serialize(Map<String, ?> params) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, ?> e : params.entrySet()) {
            Object value = e.getValue();
            StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(e.getKey()).append('"');
            if (value instanceof File) {
                head.append("; filename=\"").append(((File) value).getName()).append("\"\r\n")
                        .append("Content-Type: application/octet-stream");
            }
            out.write(head.append("\r\n\r\n").toString().getBytes(StandardCharsets.UTF_8));
            // A File is read whole into memory; any other value becomes its String.valueOf text,
            // so null is sent as "null". Example: {"a": 1} with boundary B yields --B, CRLF,
            // Content-Disposition: form-data; name="a", CRLF CRLF, 1, CRLF, then --B-- and a CRLF.
            out.write(value instanceof File ? Files.readAllBytes(((File) value).toPath())
                    : String.valueOf(value).getBytes(StandardCharsets.UTF_8));
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return new ByteArrayInputStream(out.toByteArray());
    }
}
