/*
 * A Room block that either deletes an equalizer preset or inserts one and reports its row id,
 * using the adapters held by EqualizerPresetDao_Impl. The DAO creates a new instance for each
 * call, passing itself and an operation number, then runs it inside a transaction through
 * DBUtil.performSuspending.
 */
package app.simple.felicity.repository.database.dao;

import androidx.sqlite.SQLiteConnection;

import app.simple.felicity.repository.models.EqualizerPreset;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@SuppressWarnings("unchecked")
final class EqualizerPresetDaoOperation implements Function1<SQLiteConnection, Object> {
    private final int classId;
    private final EqualizerPresetDao_Impl dao;
    private final EqualizerPreset preset;

    EqualizerPresetDaoOperation(EqualizerPresetDao_Impl dao, EqualizerPreset preset, int classId) {
        this.classId = classId;
        this.dao = dao;
        this.preset = preset;
    }

    // classId 0 deletes the preset, any other value inserts it and returns the new row id
    @Override
    public Object invoke(SQLiteConnection connection) {
        switch (classId) {
            case 0 -> {
                dao.__deleteAdapterOfEqualizerPreset.handle(connection, preset);
                return Unit.INSTANCE;
            }
            default -> {
                // The id is returned boxed as a Long, which is what insert's Continuation<? super
                // Long> receives. No other shown code uses this first insert adapter.
                return dao.__insertAdapterOfEqualizerPreset.insertAndReturnId(connection, preset);
            }
        }
    }
}
