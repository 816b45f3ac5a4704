/*
 * Manages access library headers, their detail rows and a bulk spreadsheet import. A save or
 * update writes the header first and then syncs its details through updateLibraryDetails, which
 * relies on the header id set by that write. Reads add equipment data through
 * OperAccessLibraryWrapper, which is built with the equipment client, and detail also looks up
 * danger sources. importExcel checks each uploaded record with validExcel, which moves the counter
 * field forward so that error messages can name a sheet row. A failed check marks the import
 * transaction rollback-only.
 */
package com.galladex.hzims.operational.access.service.impl;

import cn.afterturn.easypoi.excel.ExcelImportUtil;
import cn.afterturn.easypoi.excel.entity.ImportParams;

import com.alibaba.nacos.client.config.NacosConfigService;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.equipment.feign.IEmInfoClient;
import com.galladex.hzims.operational.access.dto.OperAccessLibraryDTO;
import com.galladex.hzims.operational.access.dto.OperAccessLibraryDetailDTO;
import com.galladex.hzims.operational.access.dto.OperAccessLibraryListDTO;
import com.galladex.hzims.operational.access.entity.OperAccessLibraryDetailEntity;
import com.galladex.hzims.operational.access.entity.OperAccessLibraryEntity;
import com.galladex.hzims.operational.access.excel.OperAccessLibraryUpload;
import com.galladex.hzims.operational.access.mapper.OperAccessLibraryMapper;
import com.galladex.hzims.operational.access.service.IOperAccessLibraryDetailService;
import com.galladex.hzims.operational.access.service.IOperAccessLibraryService;
import com.galladex.hzims.operational.access.vo.OperAccessLibraryVO;
import com.galladex.hzims.operational.access.wrapper.OperAccessLibraryWrapper;
import com.galladex.hzims.safeproduct.feign.IDangerSourceClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.util.CollectionUtils;
import org.springframework.web.multipart.MultipartFile;

@Service
public class OperAccessLibraryServiceImpl extends BaseServiceImpl<OperAccessLibraryMapper, OperAccessLibraryEntity> implements IOperAccessLibraryService {

	/**
	 * Sheet row number reported in import errors. It starts at 2 because of the two header rows,
	 * is reset at the start of each import, and is moved forward by validExcel.
	 */
	private int counter = 2;

	@Autowired
	private IEmInfoClient emInfoClient;

	@Autowired
	private IDangerSourceClient dangerSourceClient;

	@Autowired
	private IOperAccessLibraryDetailService libraryDetailService;

	@Autowired
	private OperAccessLibraryMapper mapper;

	/**
	 * 基业务本新增
	 *
	 * @param req
	 * @return
	 */
	@Override
	public R doSave(OperAccessLibraryDTO req) {
		super.save(req);
		// save has already filled req's id, and updateLibraryDetails uses it as the parent id of
		// every detail.
		updateLibraryDetails(req.getId(), req.getLibraryDetails());
		return R.success("OK");
	}

	/**
	 * 基业务本修改
	 *
	 * @param req
	 * @return
	 */
	@Override
	public R doUpdateById(OperAccessLibraryDTO req) {
		super.updateById(req);
		// A null detail list skips the sync entirely. An empty list logically deletes every
		// existing detail of this library.
		updateLibraryDetails(req.getId(), req.getLibraryDetails());
		return R.success("OK");
	}

	@Override
	public R<OperAccessLibraryVO> detail(Long id) {
		OperAccessLibraryVO detail = OperAccessLibraryWrapper.build(emInfoClient).entityVO(super.getById(id));
		// safeInfos holds comma-separated ids, so "3,7" is sent to the danger source client as the
		// two strings "3" and "7".
		if (StringUtils.isNotBlank(detail.getSafeInfos())) {
			detail.setDangerSources(dangerSourceClient.details(detail.getSafeInfos().split(",")));
		}
		return R.data(detail);
	}

	/**
	 * 基业务本列表
	 *
	 * @param req
	 * @param query
	 * @return
	 */
	@Override
	public R<IPage<OperAccessLibraryVO>> list(OperAccessLibraryListDTO req, Query query) {
		LambdaQueryWrapper<OperAccessLibraryEntity> queryWrapper = new LambdaQueryWrapper<OperAccessLibraryEntity>() {{
			orderByDesc(OperAccessLibraryEntity::getCreateTime);
			if (StringUtils.isNotBlank(req.getEmCode())) {
				like(OperAccessLibraryEntity::getEmCode, req.getEmCode());
			}
			if (StringUtils.isNotBlank(req.getGradeCode())) {
				// gradeCode is split on commas into an IN list, so "A,B" matches either grade.
				// emCode, by contrast, is a substring match.
				in(OperAccessLibraryEntity::getGradeCode, req.getGradeCode().split(","));
			}
		}};
		IPage pages = super.page(Condition.getPage(query), queryWrapper);
		pages.setRecords(OperAccessLibraryWrapper.build(emInfoClient).listVO(pages.getRecords()));
		return R.data(pages);
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public R importExcel(MultipartFile file) throws Exception {
		ImportParams params = new ImportParams();
		// The first two sheet rows are treated as headers, and data is read from the rows after
		// them.
		params.setHeadRows(2);
		// row numbering restarts after the two header rows for every import
		counter = 2;
		List<OperAccessLibraryUpload> data = ExcelImportUtil.importExcel(file.getInputStream(), OperAccessLibraryUpload.class, params);
		for (OperAccessLibraryUpload libraryExcel : data) {
			try {
				R r = validExcel(libraryExcel);
				if (r != null && r.getCode() == 500) {
					// A failed check rolls back the whole transaction, so headers and details
					// saved for earlier records are undone, and the list of errors is returned
					// without throwing.
					TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
					return r;
				}
				OperAccessLibraryDTO libraryDTO = BeanUtil.copy(libraryExcel, OperAccessLibraryDTO.class);
				// doSave sets libraryDTO's id, which is then stamped as pid on each detail copied
				// from the upload before the batch insert.
				doSave(libraryDTO);
				if (CollectionUtil.isNotEmpty(libraryExcel.getDetails())) {
					List<OperAccessLibraryDetailEntity> libraryDetailEntities = libraryExcel.getDetails().stream().map(o -> {
						OperAccessLibraryDetailEntity detailEntity = BeanUtil.copy(o, OperAccessLibraryDetailEntity.class);
						detailEntity.setPid(libraryDTO.getId());
						return detailEntity;
					}).collect(Collectors.toList());
					libraryDetailService.saveBatch(libraryDetailEntities);
				}
			} catch (Exception ex) {
				// Any other failure is rethrown with the current counter value, and rollbackFor =
				// Exception rolls back the whole import.
				throw new RuntimeException(String.format("第%s行导入数据异常!", counter), ex);
			}
		}
		return R.success("OK");
	}

	private NacosConfigService nacosConfigService;

	/**
	 * Makes the stored details match the given list. Details that are still live but whose ids are
	 * missing from the list are logically deleted, entries without an id are inserted, and entries
	 * with an id are updated. Example: stored ids 1, 2 and 3 with a request of [{id:2}, {id:null}]
	 * deletes 1 and 3, updates 2 and inserts one new row.
	 */
	private void updateLibraryDetails(long libraryId, List<OperAccessLibraryDetailDTO> libraryDetails) {
		if (libraryDetails == null) {
			return;
		}
		List<OperAccessLibraryDetailEntity> existsDetails = libraryDetailService.list(new LambdaQueryWrapper<OperAccessLibraryDetailEntity>() {{
			eq(OperAccessLibraryDetailEntity::getPid, libraryId);
			// Only rows not yet logically deleted are compared, so rows already deleted are not
			// deleted again.
			eq(OperAccessLibraryDetailEntity::getIsDeleted, 0L);
		}});
		Set<Long> detailIds = libraryDetails.stream().filter(o -> o.getId() != null).map(OperAccessLibraryDetailDTO::getId).collect(Collectors.toSet());
		List<Long> ids = existsDetails.stream().filter(o -> !detailIds.contains(o.getId())).map(OperAccessLibraryDetailEntity::getId).collect(Collectors.toList());
		if (!CollectionUtils.isEmpty(ids)) {
			libraryDetailService.deleteLogic(ids);
		}
		for (OperAccessLibraryDetailDTO libraryDetail : libraryDetails) {
			// Pid is always overwritten, so every saved or updated detail ends up under this
			// library whatever pid it came in with.
			libraryDetail.setPid(libraryId);
			if (libraryDetail.getId() == null) {
				libraryDetailService.doSave(libraryDetail);
			} else {
				libraryDetailService.updateById(libraryDetail);
			}
		}
	}

	/**
	 * Gathers every failure for one uploaded record instead of stopping at the first. It moves
	 * counter forward once per detail line, or once when there are none. Example: with counter at
	 * 2, a record with three details leaves it at 5, and any error message names row 5.
	 */
	private R validExcel(OperAccessLibraryUpload libraryExcel) {
		List<String> errors = new ArrayList<>();
		if (StringUtils.isBlank(libraryExcel.getEmCode())) {
			errors.add("设备编码不能为空");
		}
		if (StringUtils.isBlank(libraryExcel.getGradeCode())) {
			errors.add("检修等级不能为空");
		}
		// Period must be 1 or more, while stopHours may be 0 but not negative. A null in either
		// field is reported separately from an out-of-range value.
		if (libraryExcel.getPeriod() == null) {
			errors.add("检修间隔不能为空");
		} else if (libraryExcel.getPeriod() < 1) {
			errors.add("检修间隔不能小于1");
		}
		if (libraryExcel.getStopHours() == null) {
			errors.add("停用时间不能为空");
		} else if (libraryExcel.getStopHours() < 0) {
			errors.add("停用时间不能小于0");
		}
		if (CollectionUtil.isEmpty(libraryExcel.getDetails())) {
			counter++;
		} else {
			for (OperAccessLibraryUpload.Detail detail : libraryExcel.getDetails()) {
				if (StringUtils.isBlank(detail.getName())) {
					errors.add("检修项目不能为空");
				}
				if (StringUtils.isBlank(detail.getContent())) {
					errors.add("检修内容不能为空");
				}
				counter++;
			}
		}
		if (CollectionUtils.isEmpty(errors)) {
			return R.success("OK");
		}
		// The failure result carries code 500, which importExcel checks, with the collected
		// messages as its data.
		return R.data(500, errors, String.format("第%s行导入异常", counter));
	}
}
