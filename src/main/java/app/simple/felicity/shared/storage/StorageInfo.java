/*
 * Immutable record describing one storage volume: its root File, the removable, primary and
 * mounted flags, and the description, uuid and state strings. Equality and hashing use all seven
 * fields and tolerate nulls, so records can be deduplicated in sets or maps. toString also probes
 * the filesystem for readability and writability.
 */
package app.simple.felicity.shared.storage;

import java.io.File;
import java.util.Objects;

// Data class to hold storage information
public final class StorageInfo {
    public final File path;
    public final boolean isRemovable;
    public final boolean isPrimary;
    public final boolean isMounted;
    public final String description;
    public final String uuid;
    public final String state;

    public StorageInfo(File path, boolean isRemovable, boolean isPrimary, boolean isMounted, String description, String uuid,
                                                String state) {
        this.path = path;
        this.isRemovable = isRemovable;
        this.isPrimary = isPrimary;
        this.isMounted = isMounted;
        this.description = description;
        this.uuid = uuid;
        this.state = state;
    }

    @Override
    public boolean equals(Object other) {
        // instanceof also rejects null, so equals(null) returns false.
        if (other instanceof StorageInfo) {
            StorageInfo infoObjectOne = (StorageInfo) other;

            return isRemovable == infoObjectOne.isRemovable &&
                    isPrimary == infoObjectOne.isPrimary &&
                    isMounted == infoObjectOne.isMounted &&
                    Objects.equals(path, infoObjectOne.path) &&
                    Objects.equals(description, infoObjectOne.description) &&
                    Objects.equals(uuid, infoObjectOne.uuid) &&
                    Objects.equals(state, infoObjectOne.state);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, and each later field is folded
        // in by multiplying by 31. A null object field adds 0, which matches Objects.equals
        // treating two nulls as equal.
        int result = Boolean.valueOf(isRemovable).hashCode();
        result = 31 * result + Boolean.valueOf(isPrimary).hashCode();
        result = 31 * result + Boolean.valueOf(isMounted).hashCode();
        result = 31 * result + (path != null ? path.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (uuid != null ? uuid.hashCode() : 0);
        result = 31 * result + (state != null ? state.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // accessible and writable are checked against the disk on every call, so the same object
        // can print differently over time, and neither takes part in equals or hashCode. A null
        // path prints as "null" and both flags as false.
        return "StorageInfo{" +
                "path=" + (path != null ? path.getAbsolutePath() : "null") +
                ", isRemovable=" + isRemovable +
                ", isPrimary=" + isPrimary +
                ", isMounted=" + isMounted +
                ", description='" + description + '\'' +
                ", uuid='" + uuid + '\'' +
                ", state='" + state + '\'' +
                ", accessible=" + (path != null && path.exists() && path.canRead()) +
                ", writable=" + (path != null && path.exists() && path.canWrite()) +
                '}';
    }
}
