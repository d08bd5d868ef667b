/*
 * Buffers written characters and logs each newline-terminated line as one Log.d entry under the
 * fixed tag "FragmentManager". flush and close log any partial line. An empty buffer logs nothing,
 * so a newline right after another newline produces no empty entry.
 */
package app.util2;

import android.util.Log;

import java.io.Writer;

/**
 * Writer that sends each completed line to the debug log.
 */
public final class LogWriter extends Writer {
    public final StringBuilder buffer = new StringBuilder(128);
    public final String tag;

    public LogWriter() {
        this.tag = "FragmentManager";
    }

    public final void flushBuffer() {
        if (this.buffer.length() > 0) {
            Log.d(this.tag, this.buffer.toString());
            StringBuilder sb = this.buffer;
            // The buffer is cleared in place because the field is final. The next line reuses the
            // same builder.
            sb.delete(0, sb.length());
        }
    }

    @Override
    public final void close() {
        flushBuffer();
    }

    @Override
    public final void flush() {
        flushBuffer();
    }

    @Override
    public final void write(char[] cbuf, int off, int len) {
        for (int i = 0; i < len; i++) {
            char c = cbuf[off + i];
            // The newline character itself is never appended or logged.
            if (c == '\n') {
                flushBuffer();
            } else {
                this.buffer.append(c);
            }
        }
    }
}
