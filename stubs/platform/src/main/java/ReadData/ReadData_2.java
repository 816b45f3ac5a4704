/*
 * Stand-in for ReadData_2 of the vendor real-time-data SDK (package ReadData), of which no artifact exists in any
 * registry. The real SDK reads the live values of a field (场, identified by mrid) from the vendor's real-time
 * database. This stand-in keeps telemetry values in process: WriteYcValue stores a value for a point of a field and
 * ReadAnyDatasID reads back what was written. Nothing is invented: a field or point without a written value is a
 * failed read (rdFail), as it would be for an unreachable field.
 */
package ReadData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 实时数据读取
 */
public final class ReadData_2 {

	/**
	 * 单例
	 */
	public static final ReadData_2 Instance = new ReadData_2();

	/**
	 * 场 mrid -> (测点 id -> 遥测值)
	 */
	private final Map<String, Map<String, Double>> ycValues = new ConcurrentHashMap<>();

	private ReadData_2() {
	}

	/**
	 * 写入一个测点的遥测值（替代实时库的数据来源）
	 *
	 * @param mrid  场标识
	 * @param id    测点 id
	 * @param value 遥测值
	 */
	public void WriteYcValue(String mrid, String id, double value) {
		if (mrid == null || id == null) {
			throw new IllegalArgumentException("mrid and id are required");
		}
		ycValues.computeIfAbsent(mrid, key -> new ConcurrentHashMap<>()).put(id.trim(), value);
	}

	/**
	 * 按测点 id 读取场的实时数据
	 *
	 * @param ids       测点 id
	 * @param ycList    遥测值输出，按 ids 的顺序追加
	 * @param yxList    遥信值输出（本替身只保存遥测值，不填充）
	 * @param otherList 其他类型值输出（本替身不填充）
	 * @param mrid      场标识
	 * @return rdSuccess：全部测点读到；rdFail：场未知、参数为空或有测点没有值（此时不追加任何值）
	 */
	public ReadDataTypes.EReadDataRet ReadAnyDatasID(List<String> ids, List<YcRValue> ycList, List<?> yxList, List<?> otherList, String mrid) {
		if (ids == null || ycList == null || mrid == null) {
			return ReadDataTypes.EReadDataRet.rdFail;
		}
		Map<String, Double> fieldValues = ycValues.get(mrid);
		if (fieldValues == null) {
			return ReadDataTypes.EReadDataRet.rdFail;
		}
		List<YcRValue> read = new ArrayList<>(ids.size());
		for (String id : ids) {
			Double value = id == null ? null : fieldValues.get(id.trim());
			if (value == null) {
				return ReadDataTypes.EReadDataRet.rdFail;
			}
			read.add(new YcRValue(value));
		}
		ycList.addAll(read);
		return ReadDataTypes.EReadDataRet.rdSuccess;
	}

}
