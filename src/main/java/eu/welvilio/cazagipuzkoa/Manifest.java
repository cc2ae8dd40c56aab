/*
 * Holds the app's custom permission names as string constants, grouped in a nested permission
 * class.
 */
package eu.welvilio.cazagipuzkoa;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "eu.welvilio.cazagipuzkoa.permission.C2D_MESSAGE";
    public static final String MAPS_RECEIVE = "eu.welvilio.cazagipuzkoa.permission.MAPS_RECEIVE";
  }
}
