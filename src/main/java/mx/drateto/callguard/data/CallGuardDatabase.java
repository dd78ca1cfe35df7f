/*
 * Declares the database's DAO getters for CallGuardDatabase_Impl to implement. It also holds alias
 * getters that map table-oriented names onto those getters, a volatile singleton slot, a Companion
 * through which callers obtain the database, and a chain of schema migrations from version 1 to
 * 12. The aliases keep no state, since each returns whatever its target getter returns.
 * CallGuardDatabase_Impl caches every DAO, so two aliases with the same target hand back the same
 * object.
 */
package mx.drateto.callguard.data;

import app.tasks.z_2;

import app.data.DatabaseHolder;
import app.data.DatabaseOpenHelper;
import app.data.DatabaseSession;
import app.data.EntityWriter;
import app.data.GenerationCleaner;
import app.data.HexCodec;
import app.data.HistoryStore;
import app.data.KeyEventForwarder;
import app.data.KeyboardStateHandler;
import app.data.MessageChannelHandler;
import app.data.MethodChannelMessageHandler;
import app.data.PlatformChannelBridge;
import app.data.PlatformViewForwarder;
import app.data.ProviderHolder;
import app.data.ReputationDao;
import app.data.ResultDispatcher;
import app.data.SchemaMigration;
import app.data.SecureAccountStore;
import app.data.SessionHolder;
import app.data.SignedConfigImporter;
import app.data.TaskDispatcher;
import app.data.TextInputBridge;
import app.data.ViewHolder;

public abstract class CallGuardDatabase extends z_2 {
    /**
     * CallGuardDatabase_Impl implements each getter so that it builds its DAO on the first call
     * and returns that cached instance on every later call to the same database object.
     */
    public abstract HexCodec eventDao();

    public abstract EntityWriter signalDao();

    public abstract HistoryStore keysetDao();

    public abstract DatabaseSession feedbackDao();

    public abstract TextInputBridge reportDao();

    /**
     * ruleDao, keysetDao, channelDao and countryDao have no alias below, so callers reach them by
     * these names.
     */
    public abstract GenerationCleaner ruleDao();

    public abstract SessionHolder keyDao();

    public abstract KeyEventForwarder indexDao();

    public abstract KeyboardStateHandler channelDao();

    public abstract ResultDispatcher reputationDao();

    public abstract ReputationDao countryDao();

    public abstract DatabaseHolder verifiedDao();

    public abstract ProviderHolder bundleDao();

    public abstract PlatformViewForwarder settingsDao();

    public abstract TaskDispatcher syncDao();

    public abstract PlatformChannelBridge metadataDao();

    public abstract ViewHolder securityDao();

    public abstract DatabaseOpenHelper catalogDao();

    public abstract MethodChannelMessageHandler packDao();

    public abstract SecureAccountStore historyDao();

    public abstract MessageChannelHandler entityDao();

    /**
     * HistoryCleanupWorker gets its database through Companion.getDatabase(context) rather than
     * building one itself.
     */
    public static final SignedConfigImporter Companion = new SignedConfigImporter();

    /**
     * Volatile, so a reference written by one thread is seen by other threads that read this field
     * without holding a lock.
     */
    public static volatile CallGuardDatabase instance;

    /**
     * The first two arguments are the version a step leaves and the version it reaches. The steps
     * run from 1 to 12 with no gap, so a schema at any version from 1 to 11 is covered by
     * consecutive steps up to 12. A later version would extend the chain with a step starting at
     * 12.
     */
    public static final SchemaMigration MIGRATION_1_2 = new SchemaMigration(1, 2, 2);
    public static final SchemaMigration MIGRATION_2_3 = new SchemaMigration(2, 3, 3);
    public static final SchemaMigration MIGRATION_3_4 = new SchemaMigration(3, 4, 4);
    public static final SchemaMigration MIGRATION_4_5 = new SchemaMigration(4, 5, 5);
    public static final SchemaMigration MIGRATION_5_6 = new SchemaMigration(5, 6, 6);
    public static final SchemaMigration MIGRATION_6_7 = new SchemaMigration(6, 7, 7);
    public static final SchemaMigration MIGRATION_7_8 = new SchemaMigration(7, 8, 8);
    public static final SchemaMigration MIGRATION_8_9 = new SchemaMigration(8, 9, 9);
    public static final SchemaMigration MIGRATION_9_10 = new SchemaMigration(9, 10, 10);
    public static final SchemaMigration MIGRATION_10_11 = new SchemaMigration(10, 11, 0);
    public static final SchemaMigration MIGRATION_11_12 = new SchemaMigration(11, 12, 1);

    // The names callers use for the DAOs above, each the DAO of the table it names.
    public TaskDispatcher accountDao() { return syncDao(); }

    /**
     * screeningEventDao and callLogDao both return catalogDao, so they share one cached
     * DatabaseOpenHelper. The same holds for datasetDao and syncMetadataDao, entityBundleStateDao
     * and verifiedEntityBundleDao, and packStateDao and reputationPackDao.
     */
    public DatabaseOpenHelper screeningEventDao() { return catalogDao(); }

    public DatabaseOpenHelper callLogDao() { return catalogDao(); }

    public ResultDispatcher catalogMetadataDao() { return reputationDao(); }

    public SecureAccountStore countryConfigDao() { return historyDao(); }

    public DatabaseSession datasetDao() { return feedbackDao(); }

    public DatabaseSession syncMetadataDao() { return feedbackDao(); }

    public PlatformViewForwarder entityBundleStateDao() { return settingsDao(); }

    public PlatformViewForwarder verifiedEntityBundleDao() { return settingsDao(); }

    public ProviderHolder operationalKeyDao() { return bundleDao(); }

    public KeyEventForwarder packDescriptorDao() { return indexDao(); }

    public TextInputBridge packStateDao() { return reportDao(); }

    public TextInputBridge reputationPackDao() { return reportDao(); }

    public PlatformChannelBridge protectedNumberDao() { return metadataDao(); }

    public SessionHolder reportCategoryDao() { return keyDao(); }

    public HexCodec reputationBackupDao() { return eventDao(); }

    public MessageChannelHandler securityConfigDao() { return entityDao(); }

    public MethodChannelMessageHandler trustedKeysetDao() { return packDao(); }

    public EntityWriter userRuleDao() { return signalDao(); }

    public ViewHolder verifiedChannelDao() { return securityDao(); }

    public DatabaseHolder verifiedEntityDao() { return verifiedDao(); }

}
