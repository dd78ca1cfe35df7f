/*
 * Supplies the concrete database: an open delegate from CallGuardOpenDelegate, an invalidation
 * tracker over 21 tables, a map that gives each of the 21 DAO classes an empty converter list,
 * empty auto-migration results, and all 21 DAO getters. Each getter caches its DAO in a volatile
 * field and creates it at most once per database object under a lock on this. Because of that
 * cache, aliases in CallGuardDatabase that share a target also share the instance. Two DAOs are
 * assembled by setting their database and adapter fields before the cached field is written; the
 * rest take the database in their constructor.
 */
package mx.drateto.callguard.data;

import app.reputation.store.EntityInsertAdapter;

import schema.CallGuardOpenDelegate;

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
import app.data.SecureAccountStore;
import app.data.SessionHolder;
import app.data.TaskDispatcher;
import app.data.TextInputBridge;
import app.data.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CallGuardDatabase_Impl extends CallGuardDatabase {
  /**
   * Each of these fields caches one DAO and stays null until its getter first runs. Volatile lets
   * the unlocked read in that getter see an instance that another thread stored.
   */
  public volatile HexCodec eventDaoImpl;

  public volatile EntityWriter signalDaoImpl;

  public volatile HistoryStore keysetDaoImpl;

  public volatile DatabaseSession feedbackDaoImpl;

  public volatile TextInputBridge reportDaoImpl;

  public volatile GenerationCleaner ruleDaoImpl;

  public volatile SessionHolder keyDaoImpl;

  public volatile KeyEventForwarder indexDaoImpl;

  public volatile KeyboardStateHandler channelDaoImpl;

  public volatile ResultDispatcher reputationDaoImpl;

  public volatile ReputationDao countryDaoImpl;

  public volatile DatabaseHolder verifiedDaoImpl;

  public volatile ProviderHolder bundleDaoImpl;

  public volatile PlatformViewForwarder settingsDaoImpl;

  public volatile TaskDispatcher syncDaoImpl;

  public volatile PlatformChannelBridge metadataDaoImpl;

  public volatile ViewHolder securityDaoImpl;

  public volatile DatabaseOpenHelper catalogDaoImpl;

  public volatile MethodChannelMessageHandler packDaoImpl;

  public volatile SecureAccountStore historyDaoImpl;

  public volatile MessageChannelHandler entityDaoImpl;

  @Override
  public final androidx.room.RoomOpenDelegate e() {
    // A new CallGuardOpenDelegate bound to this database is created on each call.
    return new CallGuardOpenDelegate(this);
  }

  @Override
  public final androidx.room.InvalidationTracker d() {
    // Both maps are empty, so no table name is redirected to a shadow table and no view is
    // registered; each name listed below is observed as itself.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // This tracker follows changes only for the tables named here. A table added to the schema but
    // not to this list would not notify the tracker's observers.
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "screening_events","user_rules","reputation","reputation_previous","sync_metadata","pending_feedback","verified_number_signals","country_catalog","regional_risk_policies","reputation_pack_catalog","reputation_pack_state","reputation_pack_security_events","report_category_catalog","catalog_metadata","trusted_keyset_state","operational_keys","security_config_state","account_metadata","verified_entities","verified_channels","verified_entity_bundle_state");
  }

  @Override
  public final Map m() {
    // Keys are the 21 DAO classes, each mapped to an empty list, so no DAO is given any type
    // converter class.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Collections.EMPTY_LIST is one shared immutable list reused for every key, so adding to any
    // value from this map throws UnsupportedOperationException.
    final List _noConverters = Collections.EMPTY_LIST;
    _typeConvertersMap.put(GenerationCleaner.class, _noConverters);
    _typeConvertersMap.put(TextInputBridge.class, _noConverters);
    _typeConvertersMap.put(KeyEventForwarder.class, _noConverters);
    _typeConvertersMap.put(SessionHolder.class, _noConverters);
    _typeConvertersMap.put(ReputationDao.class, _noConverters);
    _typeConvertersMap.put(KeyboardStateHandler.class, _noConverters);
    _typeConvertersMap.put(EntityWriter.class, _noConverters);
    _typeConvertersMap.put(DatabaseSession.class, _noConverters);
    _typeConvertersMap.put(HistoryStore.class, _noConverters);
    _typeConvertersMap.put(DatabaseOpenHelper.class, _noConverters);
    _typeConvertersMap.put(PlatformChannelBridge.class, _noConverters);
    _typeConvertersMap.put(ViewHolder.class, _noConverters);
    _typeConvertersMap.put(MethodChannelMessageHandler.class, _noConverters);
    _typeConvertersMap.put(SecureAccountStore.class, _noConverters);
    _typeConvertersMap.put(MessageChannelHandler.class, _noConverters);
    _typeConvertersMap.put(DatabaseHolder.class, _noConverters);
    _typeConvertersMap.put(ProviderHolder.class, _noConverters);
    _typeConvertersMap.put(PlatformViewForwarder.class, _noConverters);
    _typeConvertersMap.put(TaskDispatcher.class, _noConverters);
    _typeConvertersMap.put(ResultDispatcher.class, _noConverters);
    _typeConvertersMap.put(HexCodec.class, _noConverters);
    return _typeConvertersMap;
  }

  @Override
  public final Set k() {
    // A fresh empty set is returned on each call, so no auto-migration spec classes are listed.
    final HashSet<Class<? extends Object>> _autoMigrationSpecsSet = new HashSet<Class<? extends Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List g(final LinkedHashMap autoMigrationSpecs) {
    // The autoMigrationSpecs argument is never read and the list stays empty, so this method
    // supplies no migration whatever map is passed.
    final List _autoMigrations = new ArrayList<>();
    return _autoMigrations;
  }

  @Override
  public GenerationCleaner ruleDao() {
    // Double-checked locking: once the DAO exists, the first read skips the lock. On null, the
    // lock on this is taken and the field is checked again, because another thread may have stored
    // a DAO between the two reads; this stops two racing threads from both creating one. Every
    // getter below follows this pattern on the same lock, so first-time creations in different
    // getters wait for each other.
    if (ruleDaoImpl != null) {
      return ruleDaoImpl;
    } else {
      synchronized(this) {
        if(ruleDaoImpl == null) {
          // The DAO receives this database, so it works against the same object that caches it.
          ruleDaoImpl = new GenerationCleaner(this);
        }
        return ruleDaoImpl;
      }
    }
  }

  @Override
  public TextInputBridge reportDao() {
    if (reportDaoImpl != null) {
      return reportDaoImpl;
    } else {
      synchronized(this) {
        if(reportDaoImpl == null) {
          reportDaoImpl = new TextInputBridge(this);
        }
        return reportDaoImpl;
      }
    }
  }

  @Override
  public KeyboardStateHandler channelDao() {
    if (channelDaoImpl != null) {
      return channelDaoImpl;
    } else {
      synchronized(this) {
        if(channelDaoImpl == null) {
          channelDaoImpl = new KeyboardStateHandler(this);
        }
        return channelDaoImpl;
      }
    }
  }

  @Override
  public SessionHolder keyDao() {
    if (keyDaoImpl != null) {
      return keyDaoImpl;
    } else {
      synchronized(this) {
        if(keyDaoImpl == null) {
          keyDaoImpl = new SessionHolder(this);
        }
        return keyDaoImpl;
      }
    }
  }

  @Override
  public HexCodec eventDao() {
    if (eventDaoImpl != null) {
      return eventDaoImpl;
    } else {
      synchronized(this) {
        if(eventDaoImpl == null) {
          eventDaoImpl = new HexCodec(this);
        }
        return eventDaoImpl;
      }
    }
  }

  @Override
  public ReputationDao countryDao() {
    if (countryDaoImpl != null) {
      return countryDaoImpl;
    } else {
      synchronized(this) {
        if(countryDaoImpl == null) {
          countryDaoImpl = new ReputationDao(this);
        }
        return countryDaoImpl;
      }
    }
  }

  @Override
  public EntityWriter signalDao() {
    if (signalDaoImpl != null) {
      return signalDaoImpl;
    } else {
      synchronized(this) {
        if(signalDaoImpl == null) {
          signalDaoImpl = new EntityWriter(this);
        }
        return signalDaoImpl;
      }
    }
  }

  @Override
  public DatabaseSession feedbackDao() {
    if (feedbackDaoImpl != null) {
      return feedbackDaoImpl;
    } else {
      // datasetDao and syncMetadataDao in CallGuardDatabase both reach this getter, so both get
      // the instance created here.
      synchronized(this) {
        if(feedbackDaoImpl == null) {
          feedbackDaoImpl = new DatabaseSession(this);
        }
        return feedbackDaoImpl;
      }
    }
  }

  @Override
  public KeyEventForwarder indexDao() {
    if (indexDaoImpl != null) {
      return indexDaoImpl;
    } else {
      synchronized(this) {
        if(indexDaoImpl == null) {
          indexDaoImpl = new KeyEventForwarder(this);
        }
        return indexDaoImpl;
      }
    }
  }

  @Override
  public MessageChannelHandler entityDao() {
    if (entityDaoImpl != null) {
      return entityDaoImpl;
    } else {
      synchronized(this) {
        if(entityDaoImpl == null) {
          entityDaoImpl = new MessageChannelHandler(this);
        }
        return entityDaoImpl;
      }
    }
  }

  @Override
  public DatabaseOpenHelper catalogDao() {
    if (catalogDaoImpl != null) {
      return catalogDaoImpl;
    } else {
      // screeningEventDao and callLogDao both land here and share the DatabaseOpenHelper this
      // creates.
      synchronized(this) {
        if(catalogDaoImpl == null) {
          catalogDaoImpl = new DatabaseOpenHelper(this);
        }
        return catalogDaoImpl;
      }
    }
  }

  @Override
  public ResultDispatcher reputationDao() {
    if (reputationDaoImpl != null) {
      return reputationDaoImpl;
    } else {
      synchronized(this) {
        if(reputationDaoImpl == null) {
          // catalogMetadataDao returns this same cached ResultDispatcher.
          reputationDaoImpl = new ResultDispatcher(this);
        }
        return reputationDaoImpl;
      }
    }
  }

  @Override
  public PlatformChannelBridge metadataDao() {
    if (metadataDaoImpl != null) {
      return metadataDaoImpl;
    } else {
      synchronized(this) {
        if(metadataDaoImpl == null) {
          // Assembled field by field: database and adapter are both set on a local before the
          // volatile metadataDaoImpl is written. A thread that reads a non-null field without the
          // lock therefore sees a bridge whose fields are already set.
          PlatformChannelBridge bridge = new PlatformChannelBridge();
          bridge.database = this;
          bridge.adapter = new EntityInsertAdapter(6);
          metadataDaoImpl = bridge;
        }
        return metadataDaoImpl;
      }
    }
  }

  @Override
  public TaskDispatcher syncDao() {
    if (syncDaoImpl != null) {
      return syncDaoImpl;
    } else {
      synchronized(this) {
        if(syncDaoImpl == null) {
          syncDaoImpl = new TaskDispatcher(this);
        }
        return syncDaoImpl;
      }
    }
  }

  @Override
  public ProviderHolder bundleDao() {
    if (bundleDaoImpl != null) {
      return bundleDaoImpl;
    } else {
      synchronized(this) {
        if(bundleDaoImpl == null) {
          bundleDaoImpl = new ProviderHolder(this);
        }
        return bundleDaoImpl;
      }
    }
  }

  @Override
  public DatabaseHolder verifiedDao() {
    if (verifiedDaoImpl != null) {
      return verifiedDaoImpl;
    } else {
      synchronized(this) {
        if(verifiedDaoImpl == null) {
          verifiedDaoImpl = new DatabaseHolder(this);
        }
        return verifiedDaoImpl;
      }
    }
  }

  @Override
  public PlatformViewForwarder settingsDao() {
    if (settingsDaoImpl != null) {
      return settingsDaoImpl;
    } else {
      synchronized(this) {
        if(settingsDaoImpl == null) {
          // Built the same way as metadataDao, with fields set on a local before it is published
          // to settingsDaoImpl; the adapter argument here is 24 rather than 6.
          PlatformViewForwarder forwarder = new PlatformViewForwarder();
          forwarder.database = this;
          forwarder.adapter = new EntityInsertAdapter(24);
          settingsDaoImpl = forwarder;
        }
        return settingsDaoImpl;
      }
    }
  }

  @Override
  public ViewHolder securityDao() {
    if (securityDaoImpl != null) {
      return securityDaoImpl;
    } else {
      synchronized(this) {
        if(securityDaoImpl == null) {
          securityDaoImpl = new ViewHolder(this);
        }
        return securityDaoImpl;
      }
    }
  }

  @Override
  public MethodChannelMessageHandler packDao() {
    if (packDaoImpl != null) {
      return packDaoImpl;
    } else {
      synchronized(this) {
        if(packDaoImpl == null) {
          // trustedKeysetDao reaches this getter and receives this cached handler.
          packDaoImpl = new MethodChannelMessageHandler(this);
        }
        return packDaoImpl;
      }
    }
  }

  @Override
  public SecureAccountStore historyDao() {
    if (historyDaoImpl != null) {
      return historyDaoImpl;
    } else {
      synchronized(this) {
        if(historyDaoImpl == null) {
          // countryConfigDao returns this same cached SecureAccountStore.
          historyDaoImpl = new SecureAccountStore(this);
        }
        return historyDaoImpl;
      }
    }
  }

  @Override
  public HistoryStore keysetDao() {
    if (keysetDaoImpl != null) {
      return keysetDaoImpl;
    } else {
      synchronized(this) {
        if(keysetDaoImpl == null) {
          // The HistoryStore built here takes only the database. HistoryCleanupWorker builds its
          // own with the database, preferences and a TaskWrapper, so that worker does not use this
          // cached instance.
          keysetDaoImpl = new HistoryStore(this);
        }
        return keysetDaoImpl;
      }
    }
  }
}
