// Stand-in for minified internals of androidx.core / emoji2 that map a font file (kept lambda, no job reaches it).
package S3;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class b_2 {
    /** Maps the font file at uri, or null when it cannot be opened. */
    public static MappedByteBuffer s(Context context, Uri uri) {
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r");
             FileInputStream in = new FileInputStream(pfd.getFileDescriptor())) {
            FileChannel channel = in.getChannel();
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
        } catch (IOException e) {
            return null;
        }
    }

    /** The emoji metadata list, read in place from the mapped file. */
    public static Object w(MappedByteBuffer buffer) {
        return buffer;
    }
}
