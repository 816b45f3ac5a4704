/*
 * Stand-in for ReadDataTypes of the vendor real-time-data SDK (package ReadData), of which no artifact exists in any
 * registry: the result codes of ReadData_2's reads.
 */
package ReadData;

/**
 * 实时数据读取类型定义
 */
public final class ReadDataTypes {

	private ReadDataTypes() {
	}

	/**
	 * 读取结果
	 */
	public enum EReadDataRet {

		/**
		 * 读取成功
		 */
		rdSuccess,

		/**
		 * 读取失败（场未知或有测点无值）
		 */
		rdFail

	}

}
