/*
 * Parcels the outcome of an account resolution: an optional binder to an account accessor, a
 * ConnectionResult and two flags. writeToParcel emits fields 1 to 5 inside a SafeParcel header,
 * and ResolveAccountRequestCreator rebuilds the object through the package-private constructor.
 * The getters expose the parts and turn the raw binder into an IAccountAccessor when asked.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import com.google.android.gms.common.ConnectionResult;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ResolveAccountRequest extends AbstractSafeParcelable {
    public final static Parcelable.Creator<ResolveAccountRequest> CREATOR = new ResolveAccountRequestCreator();
    /**
     * Kept as a raw IBinder so it can be written to a parcel as it is; getAccountAccessor wraps it
     * when it is read.
     */
    private IBinder accountAccessorBinder;
    private boolean fromServiceBroker;
    private ConnectionResult resolution;
    private boolean resolvedFromRemote;
    private int version;

    ResolveAccountRequest(int version, IBinder accountAccessorBinder, ConnectionResult resolution, boolean fromServiceBroker, boolean resolvedFromRemote) {
        this.version = version;
        this.accountAccessorBinder = accountAccessorBinder;
        this.resolution = resolution;
        this.fromServiceBroker = fromServiceBroker;
        this.resolvedFromRemote = resolvedFromRemote;
    }

    public final ConnectionResult getResolution() {
        return this.resolution;
    }

    public final IAccountAccessor getAccountAccessor() {
        IBinder iBinder = this.accountAccessorBinder;
        if (iBinder == null) {
            return null;
        }
        // In the process that created the accessor this returns the accessor object itself; across
        // processes it returns null, and a proxy is built around the binder.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
        return queryLocalInterface instanceof IAccountAccessor ? (IAccountAccessor) queryLocalInterface : new AccountAccessorProxy(iBinder);
    }

    public final boolean isFromServiceBroker() {
        return this.fromServiceBroker;
    }

    public final boolean isResolvedFromRemote() {
        return this.resolvedFromRemote;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResolveAccountRequest)) {
            return false;
        }
        ResolveAccountRequest resolveAccountRequest = (ResolveAccountRequest) obj;
        // Either side may have been parcelled without a resolution or an accessor binder.
        return Objects.equals(this.resolution, resolveAccountRequest.resolution) && Objects.equals(getAccountAccessor(), resolveAccountRequest.getAccountAccessor());
    }

    /** Equal requests hold the same accessor, so they hold the same binder. */
    @Override
    public final int hashCode() {
        return Objects.hashCode(this.accountAccessorBinder);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.version);
        // With the flag false, a null binder or a null resolution is left out of the parcel, and
        // the reader keeps null.
        SafeParcelWriter.writeIBinder(parcel, 2, this.accountAccessorBinder, false);
        SafeParcelWriter.writeParcelable(parcel, 3, this.resolution, flags, false);
        // Booleans are written even when false, so fields 4 and 5 are always present.
        SafeParcelWriter.writeBoolean(parcel, 4, this.fromServiceBroker);
        SafeParcelWriter.writeBoolean(parcel, 5, this.resolvedFromRemote);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
