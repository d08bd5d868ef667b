// Stand-in for the request parcel that TaggedDelegate's remote call writes.
package clients;

import android.os.Parcelable;

public abstract class RequestData implements Parcelable {
}
