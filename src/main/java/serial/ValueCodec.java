/*
 * Converts app values to and from a tagged binary form. Each value is written as a one-byte tag
 * followed by a payload, and is read back by matching that tag. The variant field picks which tag
 * table applies, so one tag number can mean Phase under variant 0 and RuleType under the screening
 * table. Writer and reader must therefore use the same variant. Enums travel as their numeric
 * field widened to a Long. Records travel as a positional list whose order must match the indices
 * that decode reads. Any value or tag this class does not claim is handed to BaseCodec.
 */
package serial;

import app.callguard.AccessState;
import app.callguard.AccountStateDto;
import app.callguard.CallVerdict;
import app.callguard.CatalogDto;
import app.callguard.ChapterInfo;
import app.callguard.ConfigState;
import app.callguard.CountryDto;
import app.callguard.DeviceListDto;
import app.callguard.CoverageLevel;
import app.callguard.DeviceDto;
import app.callguard.EmailChallengeDto;
import app.callguard.ExternalRecordingDto;
import app.callguard.FeedbackResultDto;
import app.callguard.HistoryCleanupResultDto;
import app.callguard.HistoryRetention;
import app.callguard.HistorySummaryDto;
import app.callguard.MatchOutcome;
import app.callguard.NumberGeographyDto;
import app.callguard.NumberProtectionStateDto;
import app.callguard.OperationResultDto;
import app.callguard.PlanDto;
import app.callguard.PlaybackState;
import app.callguard.ProtectionStatusDto;
import app.callguard.ReadabilityState;
import app.callguard.RecordingFolderStatusDto;
import app.callguard.RecordingInspectionDto;
import app.callguard.RecordingLinkDto;
import app.callguard.RecordingListDto;
import app.callguard.RecordingPlaybackDto;
import app.callguard.RegionalProtectionDto;
import app.callguard.Release;
import app.callguard.ReportCategoryDto;
import app.callguard.RiskReasonCode;
import app.callguard.RuleType;
import app.callguard.ScreeningEventDto;
import app.callguard.SubscriptionStateDto;
import app.callguard.SubscriptionStatus;
import app.callguard.TrackType;
import app.callguard.UserRuleDto;
import app.callguard.VerifiedChannelDto;
import app.callguard.VerifiedEntityDto;
import codec.BaseCodec;
import kotlin.collections.CollectionsKt;
import java.nio.ByteBuffer;
import java.util.List;
import mapping.ListMappers;
import stream.ByteSink;

/**
 * Adds tags on top of BaseCodec by overriding encode and decode; the nested encode(out, ...) and
 * readValue(buf) calls write and read each payload.
 */
public final class ValueCodec extends BaseCodec {
  /**
   * Set once at construction and never changed. In encode, only 0 and 2 add tags; every other
   * value, 1 included, writes through BaseCodec alone. In decode, 0 uses the option table, 1 uses
   * BaseCodec alone, and any other value, including negative ones, uses the screening table.
   */
  public final int variant;

  public ValueCodec(int variant) {
    this.variant = variant;
  }

  /**
   * Tag table for variant 0: 129 is a Phase code, 130 a Token pair and 131 an Option pair. Returns
   * null when a claimed tag carries a null or non-list payload or an unknown Phase code. Tags it
   * does not claim go to BaseCodec.
   */
  private Object decodeOptionValue(byte raw, ByteBuffer buf) {
    // Java bytes are signed, so the tag constant is cast to byte before comparing. Comparing raw
    // against the int 129 could never succeed, because a byte only spans -128 to 127.
    if (raw == (byte) 129) {
      // The payload is expected to be a Long, since encode widens the code to long. A payload of
      // another boxed type would throw ClassCastException here.
      Long v = (Long) readValue(buf);
      if (v != null) {
        // Narrowing keeps only the low 32 bits: a long of 4294967297 becomes 1 and would match the
        // Phase whose code is 1.
        int code = (int) v.longValue();
        // Linear scan over the constants. When no code matches, control leaves the branch and the
        // method returns null at its end.
        for (Phase item : Phase.values()) {
          if (item.code == code) {
            return item;
          }
        }
      }
    } else if (raw == (byte) 130) {
      Object read = readValue(buf);
      // A payload that is null or not a List leaves list null, so the method returns null rather
      // than throwing.
      List list = read instanceof List ? (List) read : null;
      if (list != null) {
        // Element 0 must be a String and element 1 a Boolean, in the order encode writes them. A
        // list shorter than two elements throws IndexOutOfBoundsException.
        return new Token((String) list.get(0), (Boolean) list.get(1));
      }
    } else if (raw == (byte) 131) {
      Object read = readValue(buf);
      List list = read instanceof List ? (List) read : null;
      if (list != null) {
        // The second element is cast to Phase, so it must already have come back as a Phase, that
        // is, written under tag 129 inside the encoded list.
        return new Option((String) list.get(0), (Phase) list.get(1));
      }
    } else {
      // Tags outside 129 to 131 are left to BaseCodec.
      return super.decode(raw, buf);
    }
    // Reached only for tags 129 to 131 whose payload was null, not a list, or carried no known
    // Phase code.
    return null;
  }

  @Override
  public void encode(ByteSink out, Object value) {
    // Only variants 0 and 2 add tags on write; each table's tags must match the ones its decode
    // side checks.
    switch (variant) {
      case 0:
        if (value instanceof Phase) {
          out.write(129);
          // The int code is widened to long so decode can cast the payload back to Long. For
          // example, a Phase with code 2 is written as tag 129 followed by the Long 2.
          encode(out, (long) ((Phase) value).code);
        } else if (value instanceof Token) {
          out.write(130);
          Token token = (Token) value;
          // This field order fixes the indices that decodeOptionValue reads: name at 0, enabled at
          // 1.
          encode(out, CollectionsKt.listOf(token.name, token.enabled));
        } else if (value instanceof Option) {
          out.write(131);
          Option option = (Option) value;
          // The phase inside the list is itself a Phase, which decode's cast at index 1 depends
          // on.
          encode(out, CollectionsKt.listOf(option.name, option.phase));
        } else {
          // Values that are not option types are written by BaseCodec with its own tags.
          super.encode(out, value);
        }
        // Returning here keeps variant 0 from running into the screening table of case 2.
        return;
      // Screening table: tags 129 to 140 carry enum codes and 141 to 169 carry records as lists.
      // Each tag here must name the same type in decode's default branch.
      case 2:
        if (value instanceof RuleType) {
          out.write(129);
          // RuleType, CallVerdict, ReadabilityState and PlaybackState are written from their raw
          // field, the other enums from code. For each type, decode compares against the same
          // field.
          encode(out, (long) ((RuleType) value).raw);
        } else if (value instanceof CallVerdict) {
          out.write(130);
          encode(out, (long) ((CallVerdict) value).raw);
        } else if (value instanceof RiskReasonCode) {
          out.write(131);
          encode(out, (long) ((RiskReasonCode) value).code);
        } else if (value instanceof HistoryRetention) {
          out.write(132);
          encode(out, (long) ((HistoryRetention) value).code);
        } else if (value instanceof TrackType) {
          out.write(133);
          encode(out, (long) ((TrackType) value).code);
        } else if (value instanceof CoverageLevel) {
          out.write(134);
          encode(out, (long) ((CoverageLevel) value).code);
        } else if (value instanceof SubscriptionStatus) {
          out.write(135);
          encode(out, (long) ((SubscriptionStatus) value).code);
        } else if (value instanceof ConfigState) {
          out.write(136);
          encode(out, (long) ((ConfigState) value).code);
        } else if (value instanceof AccessState) {
          out.write(137);
          encode(out, (long) ((AccessState) value).code);
        } else if (value instanceof MatchOutcome) {
          out.write(138);
          encode(out, (long) ((MatchOutcome) value).code);
        } else if (value instanceof ReadabilityState) {
          out.write(139);
          encode(out, (long) ((ReadabilityState) value).raw);
        } else if (value instanceof PlaybackState) {
          out.write(140);
          encode(out, (long) ((PlaybackState) value).raw);
        } else if (value instanceof OperationResultDto) {
          out.write(141);
          OperationResultDto dto = (OperationResultDto) value;
          // Three elements: success, code and count, read back at indices 0 to 2.
          encode(out, CollectionsKt.listOf(dto.success, dto.code, dto.count));
        } else if (value instanceof ProtectionStatusDto) {
          out.write(142);
          ProtectionStatusDto dto = (ProtectionStatusDto) value;
          // Seventeen elements, indices 0 to 16. Decode reads element 7 as a TrackType, 9 as a
          // CallVerdict, 12 as a RiskReasonCode and 16 as a nested SubscriptionStateDto, so these
          // fields must hold those types for its casts to succeed.
          encode(out, CollectionsKt.listOf(dto.roleHeld, dto.serviceAvailable, dto.databaseReady,
              dto.coverageMode, dto.postCallPromptsEnabled, dto.online, dto.expectedUntil, dto.protectionMode,
              dto.lastInvokedAt, dto.lastAction, dto.lastRisk, dto.lastConfidence, dto.lastDecisionSource,
              dto.lastDecisionMs, dto.androidVersion, dto.sdk, dto.membership));
        } else if (value instanceof ScreeningEventDto) {
          out.write(143);
          ScreeningEventDto dto = (ScreeningEventDto) value;
          // Twenty-four elements, indices 0 to 23. Decode reads reasons at index 9 as a plain
          // List, action at 7 as a CallVerdict, decisionSource at 11 as a RiskReasonCode, and the
          // two rule fields at 12 and 20 as RuleType.
          encode(out, CollectionsKt.listOf(dto.id, dto.number, dto.contactName, dto.timestamp, dto.risk,
              dto.confidence, dto.impact, dto.action, dto.category, dto.reasons, dto.reportedCategory,
              dto.decisionSource, dto.userRuleSnapshot, dto.reputationVersion, dto.verificationStatus,
              dto.decisionLatencyMs, dto.countryId, dto.policyVersion, dto.packVersion,
              dto.securityConfigVersion, dto.currentUserRule, dto.currentRuleExpiresAt,
              dto.communityReportCount, dto.reportSyncStatus));
        } else if (value instanceof UserRuleDto) {
          out.write(144);
          UserRuleDto dto = (UserRuleDto) value;
          // Four elements read back in this order as String, RuleType, Long and Long.
          encode(out, CollectionsKt.listOf(dto.number, dto.type, dto.expiresAt, dto.createdAt));
        } else if (value instanceof NumberProtectionStateDto) {
          out.write(145);
          NumberProtectionStateDto dto = (NumberProtectionStateDto) value;
          // Thirty elements, indices 0 to 29. The last two, explanationCodes and events, are read
          // back as plain lists, and currentRule at 2 as a RuleType.
          encode(out, CollectionsKt.listOf(dto.normalizedNumber, dto.displayNumber, dto.currentRule,
              dto.currentRuleSource, dto.currentRuleCreatedAt, dto.currentRuleExpiresAt, dto.reputationLevel,
              dto.riskScore, dto.confidenceScore, dto.impactScore, dto.reputationCategory,
              dto.lastDecision, dto.lastDecisionSource, dto.lastDecisionAt, dto.lastDecisionRisk,
              dto.lastDecisionConfidence, dto.lastDecisionImpact, dto.verificationStatus, dto.receiptCountryId,
              dto.receiptPolicyVersion, dto.receiptPackVersion, dto.receiptSecurityConfigVersion,
              dto.verifiedEntity, dto.localDataAvailable, dto.reputationUpdatedAt,
              dto.reputationVersion, dto.reportCount, dto.legitimateCount, dto.explanationCodes,
              dto.events));
        } else if (value instanceof HistorySummaryDto) {
          out.write(146);
          HistorySummaryDto dto = (HistorySummaryDto) value;
          // Seven elements; retention at index 3 is read back as a HistoryRetention and the other
          // six as Long.
          encode(out, CollectionsKt.listOf(dto.eventCount, dto.oldestTimestamp, dto.databaseBytes,
              dto.retention, dto.deleteCandidates, dto.lastCleanupAt, dto.lastCleanupDeletedCount));
        } else if (value instanceof HistoryCleanupResultDto) {
          out.write(147);
          HistoryCleanupResultDto dto = (HistoryCleanupResultDto) value;
          // Five elements, each read back as a Long.
          encode(out, CollectionsKt.listOf(dto.deleted, dto.beforeCount, dto.afterCount,
              dto.cutoff, dto.completedAt));
        } else if (value instanceof RegionalProtectionDto) {
          out.write(148);
          RegionalProtectionDto dto = (RegionalProtectionDto) value;
          // Four elements: scope is read back as a CoverageLevel, countryId as a String, areas as
          // a List and action as a CallVerdict.
          encode(out, CollectionsKt.listOf(dto.scope, dto.countryId, dto.areas,
              dto.action));
        } else if (value instanceof CountryDto) {
          out.write(149);
          CountryDto dto = (CountryDto) value;
          // Thirteen elements. The first five are read back as String, sortOrder at 6 as Long, and
          // the flags at 5 and 7 to 12 as Boolean.
          encode(out, CollectionsKt.listOf(dto.id, dto.iso2, dto.iso3, dto.displayName, dto.callingCode,
              dto.enabled, dto.sortOrder, dto.defaultRegion, dto.reputationPackEnabled, dto.verifiedEntitiesEnabled,
              dto.communityReportsEnabled, dto.safeCallbackEnabled, dto.isTest));
        } else if (value instanceof ReportCategoryDto) {
          out.write(150);
          ReportCategoryDto dto = (ReportCategoryDto) value;
          // The list order is code, displayName, sortOrder, but decode passes element 2 to the
          // constructor first, then 0 and 1. Changing either order means checking the other.
          encode(out, CollectionsKt.listOf(dto.code, dto.displayName, dto.sortOrder));
        } else if (value instanceof CatalogDto) {
          out.write(151);
          CatalogDto dto = (CatalogDto) value;
          // Four elements; countries and reportCategories are read back as plain lists at indices
          // 2 and 3.
          encode(out, CollectionsKt.listOf(dto.version, dto.selectedCountryId, dto.countries,
              dto.reportCategories));
        } else if (value instanceof VerifiedChannelDto) {
          out.write(152);
          VerifiedChannelDto dto = (VerifiedChannelDto) value;
          // Twelve elements; verifiedAt and expiresAt at 8 and 9 are read back as Long and the
          // rest as String.
          encode(out, CollectionsKt.listOf(dto.id, dto.entityId, dto.countryId, dto.type, dto.value,
              dto.label, dto.purpose, dto.sourceId, dto.verifiedAt, dto.expiresAt, dto.status,
              dto.version));
        } else if (value instanceof VerifiedEntityDto) {
          out.write(153);
          VerifiedEntityDto dto = (VerifiedEntityDto) value;
          // Thirteen elements; indices 8 to 10 are read back as Long, channels at 12 as a List,
          // and the rest as String.
          encode(out, CollectionsKt.listOf(dto.id, dto.countryId, dto.legalName, dto.displayName,
              dto.category, dto.status, dto.website, dto.sourceId, dto.verifiedAt, dto.reviewedAt,
              dto.expiresAt, dto.version, dto.channels));
        } else if (value instanceof PlanDto) {
          out.write(154);
          PlanDto dto = (PlanDto) value;
          // The list order is code, displayName, unitAmountMinor, currency, formattedPrice. Decode
          // hands element 2 to the constructor first, then 0, 1, 3 and 4.
          encode(out, CollectionsKt.listOf(dto.code, dto.displayName, dto.unitAmountMinor, dto.currency,
              dto.formattedPrice));
        } else if (value instanceof SubscriptionStateDto) {
          out.write(155);
          SubscriptionStateDto dto = (SubscriptionStateDto) value;
          // Twenty-one elements, indices 0 to 20. state at 5 is read back as a SubscriptionStatus
          // and plans at 20 as a List.
          encode(out, CollectionsKt.listOf(dto.active, dto.paid, dto.trial, dto.grace,
              dto.managed, dto.state, dto.activeUntil, dto.currentPeriodStart,
              dto.currentPeriodEnd, dto.gracePeriodEnd, dto.verifiedAt, dto.lastCheckedAt,
              dto.provider, dto.billingChannel, dto.autoRenewEnabled, dto.cancelAtPeriodEnd, dto.canceledAt,
              dto.planCode, dto.founderEligible, dto.founderSpotsRemaining, dto.plans));
        } else if (value instanceof AccountStateDto) {
          out.write(156);
          AccountStateDto dto = (AccountStateDto) value;
          // Six elements, read back in order as Boolean, String, String, Boolean, String and
          // String.
          encode(out, CollectionsKt.listOf(dto.linked, dto.userId, dto.selectedCountryId,
              dto.recoveryStored, dto.recoveryCode, dto.emailHint));
        } else if (value instanceof DeviceDto) {
          out.write(157);
          DeviceDto dto = (DeviceDto) value;
          // Five elements; isCurrent and revoked at 2 and 3 are read back as Boolean, and
          // revokedAt as Long.
          encode(out, CollectionsKt.listOf(dto.id, dto.deviceName, dto.isCurrent, dto.revoked, dto.revokedAt));
        } else if (value instanceof DeviceListDto) {
          out.write(158);
          // DeviceListDto has a single field, so it is wrapped in a one-element list to keep the list
          // payload shape. decode unwraps element 0.
          encode(out, CollectionsKt.listOf(((DeviceListDto) value).devices));
        } else if (value instanceof FeedbackResultDto) {
          out.write(159);
          FeedbackResultDto dto = (FeedbackResultDto) value;
          // Four elements; reportCount at 2 is read back as a Long and the other three as Boolean.
          encode(out, CollectionsKt.listOf(dto.accepted, dto.queued, dto.reportCount, dto.protectionEligible));
        } else if (value instanceof Release) {
          out.write(160);
          Release dto = (Release) value;
          // Forty-six elements, read at indices 0 to 45. A field added here needs a list.get at the
          // same index in decode.
          encode(out, CollectionsKt.listOf(dto.manufacturer, dto.model, dto.androidVersion, dto.sdk,
              dto.roleAvailable, dto.roleHeld, dto.serviceEnabled, dto.backgroundRestricted,
              dto.ignoringBatteryOptimizations, dto.databaseOpen, dto.databaseBytes, dto.schemaVersion,
              dto.reputationCount, dto.eventCount, dto.retention, dto.lastCleanupAt,
              dto.lastCleanupDeletedCount, dto.ruleCount, dto.pendingReportCount, dto.protectedCount,
              dto.packVersion, dto.packIssuedAt, dto.packSignatureStatus, dto.packKeyId, dto.packRecordCount,
              dto.packExpiresAt, dto.packStatus, dto.packInstalledAt, dto.packSha256,
              dto.signedPackInstalled, dto.catalogVersion, dto.countryCount, dto.selectedCountryId,
              dto.keysetVersion, dto.keysetStatus, dto.securityConfigVersion, dto.securityConfigUpdatedAt,
              dto.securityConfigStatus, dto.verifiedEntityRecordCount, dto.verifiedEntityVersion,
              dto.verifiedEntityStatus, dto.verifiedEntityVerifiedAt, dto.verifiedEntityCount,
              dto.accountStatus, dto.entitlementState, dto.buildChannel));
        } else if (value instanceof ChapterInfo) {
          out.write(161);
          ChapterInfo dto = (ChapterInfo) value;
          // Seven elements. Decode reads indices 0 to 2 as Long, 3 as CallVerdict, 4 as
          // RiskReasonCode, 5 as String and 6 as List.
          encode(out, CollectionsKt.listOf(dto.id, dto.sequence, dto.startsAt, dto.interruption, dto.score,
              dto.verdict, dto.reasons));
        } else if (value instanceof EmailChallengeDto) {
          out.write(162);
          EmailChallengeDto dto = (EmailChallengeDto) value;
          // The list order is challengeId, emailHint, expiresAt, but decode passes element 2 to
          // the constructor first, then 0 and 1.
          encode(out, CollectionsKt.listOf(dto.challengeId, dto.emailHint, dto.expiresAt));
        } else if (value instanceof RecordingFolderStatusDto) {
          out.write(163);
          RecordingFolderStatusDto dto = (RecordingFolderStatusDto) value;
          // Two elements: state, read back as a ConfigState, then folderName as a String.
          encode(out, CollectionsKt.listOf(dto.state, dto.folderName));
        } else if (value instanceof ExternalRecordingDto) {
          out.write(164);
          ExternalRecordingDto dto = (ExternalRecordingDto) value;
          // Ten elements. Decode does not read them inline but hands the whole list to
          // ListMappers.externalRecordingFromList, so an index change here must be matched there.
          encode(out, CollectionsKt.listOf(dto.id, dto.displayName, dto.mimeType, dto.extension,
              dto.lastModifiedMs, dto.sizeBytes, dto.matchState, dto.matchedEventId, dto.matchedNumber, dto.contactName));
        } else if (value instanceof RecordingListDto) {
          out.write(165);
          RecordingListDto dto = (RecordingListDto) value;
          // state is read back as an AccessState and items as a plain List.
          encode(out, CollectionsKt.listOf(dto.state, dto.items));
        } else if (value instanceof RecordingInspectionDto) {
          out.write(166);
          RecordingInspectionDto dto = (RecordingInspectionDto) value;
          // status is read back as a ReadabilityState and durationMs as a Long.
          encode(out, CollectionsKt.listOf(dto.status, dto.durationMs));
        } else if (value instanceof RecordingPlaybackDto) {
          out.write(167);
          RecordingPlaybackDto dto = (RecordingPlaybackDto) value;
          // Five elements; speed at index 4 is read back as a Double, and positionMs and
          // durationMs as Long.
          encode(out, CollectionsKt.listOf(dto.recordingId, dto.status, dto.positionMs, dto.durationMs, dto.speed));
        } else if (value instanceof RecordingLinkDto) {
          out.write(168);
          RecordingLinkDto dto = (RecordingLinkDto) value;
          // eventId is read back as a Long; recordingId and number are read back as String.
          encode(out, CollectionsKt.listOf(dto.eventId, dto.recordingId, dto.number));
        } else if (value instanceof NumberGeographyDto) {
          out.write(169);
          NumberGeographyDto dto = (NumberGeographyDto) value;
          // Three elements, each read back as a String.
          encode(out, CollectionsKt.listOf(dto.countryIso, dto.countryName, dto.region));
        } else {
          // Anything else, including the Longs and lists used as payloads above, is written by
          // BaseCodec.
          super.encode(out, value);
        }
        return;
      // Variant 1 and every other unlisted value add no tags, so only BaseCodec types are written.
      default:
        super.encode(out, value);
        return;
    }
  }

  // Variant 0 reads the option values, variant 1 only the base types, every other variant the screening types.
  @Override
  public final Object decode(byte raw, ByteBuffer buf) {
    switch (variant) {
      case 0:
        // decodeOptionValue returns null, rather than throwing, for a claimed tag whose payload is
        // missing or holds an unknown code.
        return decodeOptionValue(raw, buf);
      case 1:
        // Variant 1 claims no tags of its own.
        return super.decode(raw, buf);
      default:
        // Each enum branch reads a Long, narrows it to int and scans values() for a match. It
        // returns null for a null payload or an unknown code. For example, tag 130 with payload 3
        // returns the CallVerdict whose raw is 3.
        if (raw == (byte) 129) {
          Long v = (Long) readValue(buf);
          if (v != null) {
            int code = (int) v.longValue();
            for (RuleType item : RuleType.values()) {
              if (item.raw == code) {
                return item;
              }
            }
          }
          // Each screening branch returns directly, so an unmatched code ends here and never falls
          // through to another tag.
          return null;
        } else if (raw == (byte) 130) {
          Long v = (Long) readValue(buf);
          if (v != null) {
            int code = (int) v.longValue();
            // CallVerdict is matched on raw, the same field encode writes for it.
            for (CallVerdict item : CallVerdict.values()) {
              if (item.raw == code) {
                return item;
              }
            }
          }
          return null;
        } else if (raw == (byte) 131) {
          Long v = (Long) readValue(buf);
          if (v != null) {
            int code = (int) v.longValue();
            for (RiskReasonCode item : RiskReasonCode.values()) {
              // RiskReasonCode is matched on code, as are HistoryRetention, TrackType,
              // CoverageLevel, SubscriptionStatus, ConfigState, AccessState and MatchOutcome
              // below.
              if (item.code == code) {
                return item;
              }
            }
          }
          return null;
        } else if (raw == (byte) 132) {
          Long v = (Long) readValue(buf);
          if (v != null) {
            int code = (int) v.longValue();
            for (HistoryRetention item : HistoryRetention.values()) {
              if (item.code == code) {
                return item;
              }
            }
          }
          return null;
        } else if (raw == (byte) 133) {
          Long v = (Long) readValue(buf);
          if (v != null) {
            int code = (int) v.longValue();
            for (TrackType item : TrackType.values()) {
              if (item.code == code) {
                return item;
              }
            }
          }
          return null;
        } else if (raw == (byte) 134) {
          Long v = (Long) readValue(buf);
          if (v != null) {
            int code = (int) v.longValue();
            for (CoverageLevel item : CoverageLevel.values()) {
              if (item.code == code) {
                return item;
              }
            }
          }
          return null;
        } else if (raw == (byte) 135) {
          Long v = (Long) readValue(buf);
          if (v != null) {
            int code = (int) v.longValue();
            for (SubscriptionStatus item : SubscriptionStatus.values()) {
              if (item.code == code) {
                return item;
              }
            }
          }
          return null;
        } else if (raw == (byte) 136) {
          Long v = (Long) readValue(buf);
          if (v != null) {
            int code = (int) v.longValue();
            for (ConfigState item : ConfigState.values()) {
              if (item.code == code) {
                return item;
              }
            }
          }
          return null;
        } else if (raw == (byte) 137) {
          Long v = (Long) readValue(buf);
          if (v != null) {
            int code = (int) v.longValue();
            for (AccessState item : AccessState.values()) {
              if (item.code == code) {
                return item;
              }
            }
          }
          return null;
        } else if (raw == (byte) 138) {
          Long v = (Long) readValue(buf);
          if (v != null) {
            int code = (int) v.longValue();
            for (MatchOutcome item : MatchOutcome.values()) {
              if (item.code == code) {
                return item;
              }
            }
          }
          return null;
        } else if (raw == (byte) 139) {
          Long v = (Long) readValue(buf);
          if (v != null) {
            int code = (int) v.longValue();
            for (ReadabilityState item : ReadabilityState.values()) {
              // ReadabilityState is matched on raw, and so is PlaybackState in the next branch.
              if (item.raw == code) {
                return item;
              }
            }
          }
          return null;
        } else if (raw == (byte) 140) {
          Long v = (Long) readValue(buf);
          if (v != null) {
            int code = (int) v.longValue();
            for (PlaybackState item : PlaybackState.values()) {
              if (item.raw == code) {
                return item;
              }
            }
          }
          return null;
        } else if (raw == (byte) 141) {
          // From tag 141 on, each branch expects a List payload. A null or non-list payload
          // returns null, while a short list or an element of the wrong type throws.
          Object read = readValue(buf);
          List list = read instanceof List ? (List) read : null;
          if (list != null) {
            // Reads success, code and count at the indices encode writes them.
            return new OperationResultDto((Boolean) list.get(0), (String) list.get(1), (Long) list.get(2));
          }
          return null;
        } else if (raw == (byte) 142) {
          Object read = readValue(buf);
          List list = read instanceof List ? (List) read : null;
          if (list != null) {
            // The constructor arguments follow encode's list order. Element 16 must already be a
            // SubscriptionStateDto, decoded through tag 155, before this cast.
            return new ProtectionStatusDto(
                (Boolean) list.get(0),
                (Boolean) list.get(1),
                (Boolean) list.get(2),
                (String) list.get(3),
                (Boolean) list.get(4),
                (Boolean) list.get(5),
                (Long) list.get(6),
                (TrackType) list.get(7),
                (Long) list.get(8),
                (CallVerdict) list.get(9),
                (Long) list.get(10),
                (Long) list.get(11),
                (RiskReasonCode) list.get(12),
                (Long) list.get(13),
                (String) list.get(14),
                (Long) list.get(15),
                (SubscriptionStateDto) list.get(16)
            );
          }
          return null;
        } else if (raw == (byte) 143) {
          Object read = readValue(buf);
          List list = read instanceof List ? (List) read : null;
          if (list != null) {
            // The arguments follow encode's list order one to one, indices 0 to 23.
            return new ScreeningEventDto(
                (Long) list.get(0),
                (String) list.get(1),
                (String) list.get(2),
                (Long) list.get(3),
                (Long) list.get(4),
                (Long) list.get(5),
                (Long) list.get(6),
                (CallVerdict) list.get(7),
                (String) list.get(8),
                (List) list.get(9),
                (String) list.get(10),
                (RiskReasonCode) list.get(11),
                (RuleType) list.get(12),
                (String) list.get(13),
                (String) list.get(14),
                (Long) list.get(15),
                (String) list.get(16),
                (String) list.get(17),
                (String) list.get(18),
                (String) list.get(19),
                (RuleType) list.get(20),
                (Long) list.get(21),
                (Long) list.get(22),
                (String) list.get(23)
            );
          }
          return null;
        } else if (raw == (byte) 144) {
          Object read = readValue(buf);
          List list = read instanceof List ? (List) read : null;
          if (list != null) {
            // Index 1 must already be a RuleType, decoded through tag 129.
            return new UserRuleDto((String) list.get(0), (RuleType) list.get(1), (Long) list.get(2), (Long) list.get(3));
          }
          return null;
        } else if (raw == (byte) 145) {
          Object read = readValue(buf);
          List list = read instanceof List ? (List) read : null;
          if (list != null) {
            // Thirty arguments in list order. Inserting a field in the middle of encode's list
            // shifts every later index, so both places must change together.
            return new NumberProtectionStateDto(
                (String) list.get(0),
                (String) list.get(1),
                (RuleType) list.get(2),
                (String) list.get(3),
                (Long) list.get(4),
                (Long) list.get(5),
                (String) list.get(6),
                (Long) list.get(7),
                (Long) list.get(8),
                (Long) list.get(9),
                (String) list.get(10),
                (CallVerdict) list.get(11),
                (RiskReasonCode) list.get(12),
                (Long) list.get(13),
                (Long) list.get(14),
                (Long) list.get(15),
                (Long) list.get(16),
                (String) list.get(17),
                (String) list.get(18),
                (String) list.get(19),
                (String) list.get(20),
                (String) list.get(21),
                (String) list.get(22),
                (Boolean) list.get(23),
                (Long) list.get(24),
                (String) list.get(25),
                (Long) list.get(26),
                (Long) list.get(27),
                (List) list.get(28),
                (List) list.get(29)
            );
          }
          return null;
        } else if (raw == (byte) 146) {
          Object read = readValue(buf);
          List list = read instanceof List ? (List) read : null;
          if (list != null) {
            // Seven arguments in list order; only index 3 is an enum.
            return new HistorySummaryDto(
                (Long) list.get(0),
                (Long) list.get(1),
                (Long) list.get(2),
                (HistoryRetention) list.get(3),
                (Long) list.get(4),
                (Long) list.get(5),
                (Long) list.get(6)
            );
          }
          return null;
        } else if (raw == (byte) 147) {
          Object read = readValue(buf);
          List list = read instanceof List ? (List) read : null;
          if (list != null) {
            // Five Long arguments in the same order encode writes them.
            return new HistoryCleanupResultDto(
                (Long) list.get(0), (Long) list.get(1), (Long) list.get(2), (Long) list.get(3), (Long) list.get(4)
            );
          }
          return null;
        } else if (raw == (byte) 148) {
          Object read = readValue(buf);
          List list = read instanceof List ? (List) read : null;
          if (list != null) {
            // CoverageLevel and CallVerdict must come back through tags 134 and 130.
            return new RegionalProtectionDto((CoverageLevel) list.get(0), (String) list.get(1), (List) list.get(2), (CallVerdict) list.get(3));
          }
          return null;
        } else if (raw == (byte) 149) {
          Object read = readValue(buf);
          List list = read instanceof List ? (List) read : null;
          if (list != null) {
            // Thirteen arguments in list order.
            return new CountryDto(
                (String) list.get(0),
                (String) list.get(1),
                (String) list.get(2),
                (String) list.get(3),
                (String) list.get(4),
                (Boolean) list.get(5),
                (Long) list.get(6),
                (Boolean) list.get(7),
                (Boolean) list.get(8),
                (Boolean) list.get(9),
                (Boolean) list.get(10),
                (Boolean) list.get(11),
                (Boolean) list.get(12)
            );
          }
          return null;
        } else if (raw == (byte) 150) {
          Object read = readValue(buf);
          List list = read instanceof List ? (List) read : null;
          if (list != null) {
            // Element 2 is passed first; the other two keep list order.
            return new ReportCategoryDto((Long) list.get(2), (String) list.get(0), (String) list.get(1));
          }
          return null;
        } else if (raw == (byte) 151) {
          Object read = readValue(buf);
          List list = read instanceof List ? (List) read : null;
          if (list != null) {
            // Both lists are passed through as read, without checking their elements.
            return new CatalogDto((String) list.get(0), (String) list.get(1), (List) list.get(2), (List) list.get(3));
          }
          return null;
        } else if (raw == (byte) 152) {
          Object read = readValue(buf);
          List list = read instanceof List ? (List) read : null;
          if (list != null) {
            // Twelve arguments in list order.
            return new VerifiedChannelDto(
                (String) list.get(0),
                (String) list.get(1),
                (String) list.get(2),
                (String) list.get(3),
                (String) list.get(4),
                (String) list.get(5),
                (String) list.get(6),
                (String) list.get(7),
                (Long) list.get(8),
                (Long) list.get(9),
                (String) list.get(10),
                (String) list.get(11)
            );
          }
          return null;
        } else if (raw == (byte) 153) {
          Object read = readValue(buf);
          List list = read instanceof List ? (List) read : null;
          if (list != null) {
            // Thirteen arguments in list order; channels at 12 is passed as read.
            return new VerifiedEntityDto(
                (String) list.get(0),
                (String) list.get(1),
                (String) list.get(2),
                (String) list.get(3),
                (String) list.get(4),
                (String) list.get(5),
                (String) list.get(6),
                (String) list.get(7),
                (Long) list.get(8),
                (Long) list.get(9),
                (Long) list.get(10),
                (String) list.get(11),
                (List) list.get(12)
            );
          }
          return null;
        } else if (raw == (byte) 154) {
          Object read = readValue(buf);
          List list = read instanceof List ? (List) read : null;
          if (list != null) {
            // Element 2 is passed first, followed by 0, 1, 3 and 4.
            return new PlanDto(
                (Long) list.get(2), (String) list.get(0), (String) list.get(1), (String) list.get(3), (String) list.get(4)
            );
          }
          return null;
        } else if (raw == (byte) 155) {
          Object read = readValue(buf);
          List list = read instanceof List ? (List) read : null;
          if (list != null) {
            // Twenty-one arguments in list order. This branch also serves the SubscriptionStateDto
            // nested at index 16 of ProtectionStatusDto.
            return new SubscriptionStateDto(
                (Boolean) list.get(0),
                (Boolean) list.get(1),
                (Boolean) list.get(2),
                (Boolean) list.get(3),
                (Boolean) list.get(4),
                (SubscriptionStatus) list.get(5),
                (Long) list.get(6),
                (Long) list.get(7),
                (Long) list.get(8),
                (Long) list.get(9),
                (Long) list.get(10),
                (Long) list.get(11),
                (String) list.get(12),
                (String) list.get(13),
                (Boolean) list.get(14),
                (Boolean) list.get(15),
                (Long) list.get(16),
                (String) list.get(17),
                (Boolean) list.get(18),
                (Long) list.get(19),
                (List) list.get(20)
            );
          }
          return null;
        } else if (raw == (byte) 156) {
          Object read = readValue(buf);
          List list = read instanceof List ? (List) read : null;
          if (list != null) {
            // Six arguments in list order.
            return new AccountStateDto(
                (Boolean) list.get(0), (String) list.get(1), (String) list.get(2), (Boolean) list.get(3), (String) list.get(4), (String) list.get(5)
            );
          }
          return null;
        } else if (raw == (byte) 157) {
          Object read = readValue(buf);
          List list = read instanceof List ? (List) read : null;
          if (list != null) {
            // Five arguments in list order.
            return new DeviceDto((String) list.get(0), (String) list.get(1), (Boolean) list.get(2), (Boolean) list.get(3), (Long) list.get(4));
          }
          return null;
        } else if (raw == (byte) 158) {
          Object read = readValue(buf);
          List list = read instanceof List ? (List) read : null;
          if (list != null) {
            // Unwraps the one-element list that encode builds for DeviceListDto.
            return new DeviceListDto((List) list.get(0));
          }
          return null;
        } else if (raw == (byte) 159) {
          Object read = readValue(buf);
          List list = read instanceof List ? (List) read : null;
          if (list != null) {
            // Four arguments in list order.
            return new FeedbackResultDto(
                (Boolean) list.get(0), (Boolean) list.get(1), (Long) list.get(2), (Boolean) list.get(3)
            );
          }
          return null;
        } else if (raw == (byte) 160) {
          Object read = readValue(buf);
          List list = read instanceof List ? (List) read : null;
          if (list != null) {
            // Forty-six arguments in list order; HistoryRetention at 14 is the only enum among
            // them.
            return new Release(
                (String) list.get(0),
                (String) list.get(1),
                (String) list.get(2),
                (Long) list.get(3),
                (Boolean) list.get(4),
                (Boolean) list.get(5),
                (Boolean) list.get(6),
                (Boolean) list.get(7),
                (Boolean) list.get(8),
                (Boolean) list.get(9),
                (Long) list.get(10),
                (Long) list.get(11),
                (Long) list.get(12),
                (Long) list.get(13),
                (HistoryRetention) list.get(14),
                (Long) list.get(15),
                (Long) list.get(16),
                (Long) list.get(17),
                (Long) list.get(18),
                (Long) list.get(19),
                (String) list.get(20),
                (Long) list.get(21),
                (String) list.get(22),
                (String) list.get(23),
                (Long) list.get(24),
                (Long) list.get(25),
                (String) list.get(26),
                (Long) list.get(27),
                (String) list.get(28),
                (Boolean) list.get(29),
                (String) list.get(30),
                (Long) list.get(31),
                (String) list.get(32),
                (Long) list.get(33),
                (String) list.get(34),
                (String) list.get(35),
                (Long) list.get(36),
                (String) list.get(37),
                (Long) list.get(38),
                (String) list.get(39),
                (String) list.get(40),
                (Long) list.get(41),
                (Long) list.get(42),
                (String) list.get(43),
                (String) list.get(44),
                (String) list.get(45)
            );
          }
          return null;
        } else if (raw == (byte) 161) {
          Object read = readValue(buf);
          List list = read instanceof List ? (List) read : null;
          if (list != null) {
            // Seven arguments in list order. The casts at 3 and 4 need tags 130 and 131 inside the
            // payload.
            return new ChapterInfo(
                (Long) list.get(0),
                (Long) list.get(1),
                (Long) list.get(2),
                (CallVerdict) list.get(3),
                (RiskReasonCode) list.get(4),
                (String) list.get(5),
                (List) list.get(6)
            );
          }
          return null;
        } else if (raw == (byte) 162) {
          Object read = readValue(buf);
          List list = read instanceof List ? (List) read : null;
          if (list != null) {
            // Element 2 is passed first, then 0 and 1.
            return new EmailChallengeDto((Long) list.get(2), (String) list.get(0), (String) list.get(1));
          }
          return null;
        } else if (raw == (byte) 163) {
          Object read = readValue(buf);
          List list = read instanceof List ? (List) read : null;
          if (list != null) {
            // Index 0 must come back as a ConfigState through tag 136.
            return new RecordingFolderStatusDto((ConfigState) list.get(0), (String) list.get(1));
          }
          return null;
        } else if (raw == (byte) 164) {
          Object read = readValue(buf);
          List list = read instanceof List ? (List) read : null;
          if (list != null) {
            // The element order and casts for this record are defined in ListMappers, not in this
            // class.
            return ListMappers.externalRecordingFromList(list);
          }
          return null;
        } else if (raw == (byte) 165) {
          Object read = readValue(buf);
          List list = read instanceof List ? (List) read : null;
          if (list != null) {
            // Index 0 must come back as an AccessState through tag 137.
            return new RecordingListDto((AccessState) list.get(0), (List) list.get(1));
          }
          return null;
        } else if (raw == (byte) 166) {
          Object read = readValue(buf);
          List list = read instanceof List ? (List) read : null;
          if (list != null) {
            // Index 0 must come back as a ReadabilityState through tag 139.
            return new RecordingInspectionDto((ReadabilityState) list.get(0), (Long) list.get(1));
          }
          return null;
        } else if (raw == (byte) 167) {
          Object read = readValue(buf);
          List list = read instanceof List ? (List) read : null;
          if (list != null) {
            // Index 1 must be a PlaybackState from tag 140, and index 4 a Double.
            return new RecordingPlaybackDto(
                (String) list.get(0),
                (PlaybackState) list.get(1),
                (Long) list.get(2),
                (Long) list.get(3),
                (Double) list.get(4)
            );
          }
          return null;
        } else if (raw == (byte) 168) {
          Object read = readValue(buf);
          List list = read instanceof List ? (List) read : null;
          if (list != null) {
            // Three arguments in list order.
            return new RecordingLinkDto((Long) list.get(0), (String) list.get(1), (String) list.get(2));
          }
          return null;
        } else if (raw == (byte) 169) {
          Object read = readValue(buf);
          List list = read instanceof List ? (List) read : null;
          if (list != null) {
            // Three String arguments in list order.
            return new NumberGeographyDto((String) list.get(0), (String) list.get(1), (String) list.get(2));
          }
          return null;
        } else {
          // Tags outside 129 to 169 go to BaseCodec.
          return super.decode(raw, buf);
        }
    }
  }
}
