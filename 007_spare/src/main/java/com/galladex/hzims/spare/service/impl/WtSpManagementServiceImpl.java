/*
 * Maintains a tree of spare-part categories and generates their codes. save checks name and code,
 * then places the node in the tree by storing a comma-joined path of ancestor ids and a grade
 * equal to its depth. lazyList, selectOptionList, lazyLists and derive scope their queries to the
 * current user's tenant. createCode finds the latest code under a parent and derives the next
 * two-digit suffix from it, using subStr to drop the leading digit of a padded number.
 */
package com.galladex.hzims.spare.service.impl;

import com.galladex.hzims.spare.entity.WtSpManagementEntity;
import com.galladex.hzims.spare.entity.WtSpManagementeExcelEntity;
import com.galladex.hzims.spare.mapper.WtSpManagementMapper;
import com.galladex.hzims.spare.service.IWtSpManagementService;
import com.galladex.hzims.spare.vo.WtSpManagementVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springblade.core.excel.util.ExcelUtil;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.constant.BladeConstant;
import org.springblade.core.tool.utils.Func;
import org.springframework.stereotype.Service;

/**实现类
 */
@Service
public class WtSpManagementServiceImpl extends BaseServiceImpl<WtSpManagementMapper, WtSpManagementEntity> implements IWtSpManagementService {
	private WtSpManagementMapper wtSpManagementMapper;
	@Override
	public boolean save(WtSpManagementEntity wtSpManagement) {
		// Name and code are checked first, so a missing field fails before any parent lookup.
		checkField(wtSpManagement);
		// A node with no parent becomes a root, with parent 0, ancestors set to the top parent id
		// and grade 1.
		if (Func.isEmpty(wtSpManagement.getParentId())){
			wtSpManagement.setParentId(0L);
			wtSpManagement.setAncestors(String.valueOf(BladeConstant.TOP_PARENT_ID));
			wtSpManagement.setGrade(1);
		}
		// Example: a parent with ancestors "0,12" and id 15 gives the child ancestors "0,12,15"
		// and grade 3, which is the number of comma-separated entries.
		if(wtSpManagement.getParentId() > 0){
			WtSpManagementEntity spManagementEntity = getById(wtSpManagement.getParentId());
			// A node may not name itself as its parent; both ids are compared as longs.
			if(Func.toLong(wtSpManagement.getParentId()) == Func.toLong(wtSpManagement.getId())){
				throw new ServiceException("父节点不可选择自身!");
			}
			String ancestors = spManagementEntity.getAncestors() + "," + wtSpManagement.getParentId();
			wtSpManagement.setAncestors(ancestors);
			wtSpManagement.setGrade(ancestors.split(",").length);
		}
		return super.save(wtSpManagement);
	}

	/**
	 * Throws ServiceException when the name or the code is empty.
	 */
	private void checkField(WtSpManagementEntity wtSpManagementEntity){
		if (Func.isEmpty(wtSpManagementEntity.getName())){
			throw new ServiceException("物资名称不能为空");
		}
		if (Func.isEmpty(wtSpManagementEntity.getCode())){
			throw new ServiceException("物资编码不能为空");
		}
	}

	@Override
	public List<WtSpManagementVO> lazyList(Long parentId, Map<String, Object> param) {
		// The current tenant id is passed with parentId, so the mapper lists only that tenant's
		// children.
		return baseMapper.lazyList(AuthUtil.getTenantId(),parentId, param);
	}

	/**
	 * 获取物资树形结构列表
	 * @param parentId
	 * @param name
	 * @return
	 */
	@Override
	public List<WtSpManagementEntity> selectOptionList(Long parentId,String name) {

		// The name is added only when it is non-empty, so an empty search sends no name filter;
		// the tenant id is always added.
		Map<String, Object> params = new HashMap<>();
		params.put("parentId",parentId);
		if(Func.isNotEmpty(name)){
			params.put("name",name);
		}
		params.put("tenantId", AuthUtil.getTenantId());
		return baseMapper.selectOptionList(params);
	}

	/**
	 * Example at the top level: the latest code "BJ05" gives suffix "05", then 100+5+1 = 106, then
	 * "06", so the result is "BJ06"; with no existing code the result is "BJ01". Under a parent
	 * coded "BJ01" whose latest child is "BJ0107", the result is "BJ0108". Type 1 reads the latest
	 * code with getCodeNumber and any other type with getBasicCodeNumber.
	 */
	@Override
	public String createCode(Long parentId,Integer type) {
		String code = "BJ";
		String Default = "01";
		String codeNumber = null;
		//如果是一级物资
		if(parentId == 0){
				codeNumber = wtSpManagementMapper.getCodeNumber(parentId);

				if(null == codeNumber){
					code += Default;
				}else{
					// The first two characters are the "BJ" prefix; the rest is parsed as the
					// number.
					String end = codeNumber.substring(2);
					int endNum = Integer.parseInt(end);
					// Adding 100 pads the number to three digits, so dropping the first digit
					// leaves a two-digit suffix with a leading zero, e.g. 3 becomes 103 and then
					// "03".
					int tmpNum = 100 + endNum + 1;
					code = code +subStr(tmpNum+"",1);
				}
		}else{
			if(1 == type){
				codeNumber = wtSpManagementMapper.getCodeNumber(parentId);
				//查询父级物资的编码
				WtSpManagementEntity managementEntity = wtSpManagementMapper.selectById(parentId);
				String parentCode = managementEntity.getCode();
				if(null == codeNumber){
					code = managementEntity.getCode() + "01";
				}else{
					// The length of the parent's code marks where the child's own suffix starts.
					String end = codeNumber.substring(parentCode.length());
					int endNum = Integer.parseInt(end);
					int tmpNum = 100 + endNum + 1;
					code = parentCode +subStr(tmpNum+"",1);
				}
			}else{
				codeNumber = wtSpManagementMapper.getBasicCodeNumber(parentId);
				//查询父级物资的编码
				WtSpManagementEntity managementEntity = wtSpManagementMapper.selectById(parentId);
				String parentCode = managementEntity.getCode();
				if(null == codeNumber){
					code = managementEntity.getCode() + "01";
				}else{
					String end = codeNumber.substring(parentCode.length());
					int endNum = Integer.parseInt(end);
					int tmpNum = 100 + endNum + 1;
					code = parentCode +subStr(tmpNum+"",1);
				}
			}
		}
		return code;
	}

	@Override
	public void derive(HttpServletResponse response) {
		// Every category row of the current tenant is written as an Excel sheet straight into the
		// HTTP response.
		List<WtSpManagementeExcelEntity> list = baseMapper.findAll(AuthUtil.getTenantId());
		ExcelUtil.export(response, "物资类别导出数据", "物资类别数据表", list, WtSpManagementeExcelEntity.class);
	}

	@Override
	public List<WtSpManagementVO> lazyLists(Long id) {
		return wtSpManagementMapper.lazyLists(AuthUtil.getTenantId(),id);
	}

	/**
	 * Returns str from index start onward, or "" for null, for empty, or when start is at or past
	 * the end; "108" with start 1 gives "08".
	 */
	public String subStr(String str,int start){

		//处理空
		if(str == null ||
				//处理空字符串""
				"".equals(str)||
				str.length()==0){
			return "";
		}else if(start<str.length()){

			return str.substring(start);
		}else{
			return "";
		}
	}

	/**
	 * The mapper arrives by constructor injection, and createCode and lazyLists use this field.
	 */
	public WtSpManagementServiceImpl(WtSpManagementMapper wtSpManagementMapper) {
		this.wtSpManagementMapper = wtSpManagementMapper;
	}

}
