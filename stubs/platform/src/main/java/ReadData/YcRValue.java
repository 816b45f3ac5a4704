/*
 * Stand-in for YcRValue of the vendor real-time-data SDK (package ReadData), of which no artifact exists in any
 * registry: one telemetry (遥测) value as ReadData_2 hands it back, with the SDK's public field name.
 */
package ReadData;

/**
 * 遥测实时值
 */
public class YcRValue {

	/**
	 * 遥测值
	 */
	public double Value;

	public YcRValue() {
	}

	public YcRValue(double value) {
		this.Value = value;
	}

}
