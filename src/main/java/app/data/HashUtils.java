/*
 * Static helpers for building hash codes one field at a time. Each mix method adds
 * BillingHelper.hashOf of its value to acc and multiplies the sum by prime. putAndCreateSet stores
 * column under key, then returns a new empty HashSet sized by initialCapacity.
 */
package app.data;

import java.util.HashMap;
import java.util.HashSet;

import app.tasks.BillingHelper;
import schema.TableColumn;

public abstract class HashUtils {
  public static int mixLong(long value, int acc, int prime) {
    return (acc + BillingHelper.hashOf(value)) * prime;
  }

  public static int mixString(String s, int acc, int prime) {
    return (acc + BillingHelper.hashOf(s)) * prime;
  }

  public static int mixBoolean(boolean flag, int acc, int prime) {
    return (acc + BillingHelper.hashOf(flag)) * prime;
  }

  public static HashSet putAndCreateSet(HashMap map, String key, TableColumn column, int initialCapacity) {
    map.put(key, column);
    return new HashSet(initialCapacity);
  }
}
