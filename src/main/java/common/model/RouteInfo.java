/*
 * Public-field record of one master and two slave entries, each with a string, an int speed and an
 * unreachable flag; it has no methods.
 */
package common.model;

public class RouteInfo {

    public String Master;
    public int MasterSpeed;

    public boolean MasterUnreachable;

    public String Slave1;
    public int Slave1Speed;

    public boolean Slave1Unreachable;

    public String Slave2;
    public int Slave2Speed;

    public boolean Slave2Unreachable;
}
