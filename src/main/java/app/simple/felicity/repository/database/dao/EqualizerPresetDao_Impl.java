package app.simple.felicity.repository.database.dao;

import androidx.room.RoomDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EqualizerPresetDao_Impl {
    public final RoomDatabase __db;

    // EqualizerPresetDaoOperation reads this adapter and the delete adapter directly, so renaming
    // either breaks it.
    public final AudioInsertAdapter __insertAdapterOfEqualizerPreset;

    public final AudioInsertAdapter __insertAdapterOfEqualizerPreset_1;

    public final AudioDeleteAdapter __deleteAdapterOfEqualizerPreset;

    public EqualizerPresetDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfEqualizerPreset = new AudioInsertAdapter(5);
        this.__insertAdapterOfEqualizerPreset_1 = new AudioInsertAdapter(6);
        this.__deleteAdapterOfEqualizerPreset = new AudioDeleteAdapter(3);
    }

}
