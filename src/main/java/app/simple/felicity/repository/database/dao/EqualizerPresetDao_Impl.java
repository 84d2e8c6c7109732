/*
 * Persists equalizer presets and streams the full list. insert and delete go through
 * EqualizerPresetDaoOperation, while insertIfAbsent writes a whole batch directly through a second
 * insert adapter. Every write runs in a transaction. getPresetsFlow re-queries equalizer_presets
 * each time that table changes.
 */
package app.simple.felicity.repository.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import app.simple.felicity.repository.models.EqualizerPreset;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EqualizerPresetDao_Impl implements EqualizerPresetDao {
    public final RoomDatabase __db;

    // Two insert adapters are built with different numbers. This one backs insert, which returns
    // the new id, and the one below backs the batch method insertIfAbsent.
    public final AudioInsertAdapter __insertAdapterOfEqualizerPreset;

    public final AudioInsertAdapter __insertAdapterOfEqualizerPreset_1;

    public final AudioDeleteAdapter __deleteAdapterOfEqualizerPreset;

    public EqualizerPresetDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfEqualizerPreset = new AudioInsertAdapter(5);
        this.__insertAdapterOfEqualizerPreset_1 = new AudioInsertAdapter(6);
        this.__deleteAdapterOfEqualizerPreset = new AudioDeleteAdapter(3);
    }

    @Override
    public Object insert(EqualizerPreset preset, Continuation<? super Long> $completion) {
        return DBUtil.performSuspending(__db, false, true, new EqualizerPresetDaoOperation(this, preset, 1), (Continuation) $completion);
    }

    @Override
    public Object insertIfAbsent(List<EqualizerPreset> presets, Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(__db, false, true, connection -> {
            // The whole list is written in one transaction, so if any row throws, Room rolls back
            // the rows written before it.
            __insertAdapterOfEqualizerPreset_1.insert(connection, presets);
            return Unit.INSTANCE;
        }, (Continuation) $completion);
    }

    @Override
    public Object delete(EqualizerPreset preset, Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(__db, false, true, new EqualizerPresetDaoOperation(this, preset, 0), (Continuation) $completion);
    }

    @Override
    public Flow<List<EqualizerPreset>> getPresetsFlow() {
        // is_built_in DESC puts rows holding 1 before rows holding 0, so a built-in "Rock" lists
        // ahead of a user preset named "acoustic". Within each group names sort ignoring case, so
        // "bass" comes before "Treble".
        return FlowUtil.createFlow(__db, false, new String[]{"equalizer_presets"}, connection -> DaoRowReaders.queryList(connection,
                "SELECT * FROM equalizer_presets ORDER BY is_built_in DESC, name COLLATE NOCASE ASC",
                new Object[0], DaoRowReaders::readEqualizerPreset));
    }
}
