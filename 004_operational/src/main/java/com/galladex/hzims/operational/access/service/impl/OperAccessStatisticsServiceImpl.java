/*
 * Stores and reports access statistics records. Saves and id lookups use the inherited base
 * service, and the paged list delegates to a custom mapper query. exportExcel loads every matching
 * record without paging, copies each one into an export row, builds a workbook with EasyPoi and
 * streams it as a file attachment through the injected HTTP response. Export filters come from
 * getQueryWrapperByList, which is separate from the mapper query the paged list uses.
 */
package com.galladex.hzims.operational.access.service.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.access.dto.OperAccessStatisticsDTO;
import com.galladex.hzims.operational.access.entity.OperAccessStatisticsEntity;
import com.galladex.hzims.operational.access.excel.OperAccessStatisticsExport;
import com.galladex.hzims.operational.access.mapper.OperAccessStatisticsMapper;
import com.galladex.hzims.operational.access.service.IOperAccessStatisticsService;
import com.galladex.hzims.operational.access.vo.OperAccessStatisticsVO;
import com.galladex.hzims.operational.access.wrapper.OperAccessStatisticsWrapper;

import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Workbook;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OperAccessStatisticsServiceImpl extends BaseServiceImpl<OperAccessStatisticsMapper, OperAccessStatisticsEntity> implements IOperAccessStatisticsService {

	/**
	 * Spring resolves this field against the current request, so each export writes to the
	 * response of the request that made it.
	 */
	@Autowired
	private HttpServletResponse httpServletResponse;


	/**
	 * 基业务本新增
	 *
	 * @param req
	 * @return
	 */
	@Override
	public R doSave(OperAccessStatisticsDTO req) {
		return R.status(super.save(req));
	}

	@Override
	public R<OperAccessStatisticsVO> detail(Long id) {
		OperAccessStatisticsEntity detail = super.getById(id);
		return R.data(OperAccessStatisticsWrapper.build().entityVO(detail));
	}

	/**
	 * 基业务本列表
	 *
	 * @param req
	 * @param page
	 * @return
	 */
	@Override
	public R<IPage<OperAccessStatisticsVO>> list(OperAccessStatisticsDTO req, IPage<OperAccessStatisticsVO> page) {

		// The given page is passed to the mapper as the paging argument. Only the returned records
		// are converted to view objects and set back onto that same page object.
		List<OperAccessStatisticsEntity> operAccessStatisticsVOS = baseMapper.selectPageList(page, req);
		return R.data(page.setRecords(OperAccessStatisticsWrapper.build().listVO(operAccessStatisticsVOS)));
	}

	/**
	 * 检修台账导出
	 */
	@Override
	public void exportExcel(OperAccessStatisticsDTO req) {
		// No paging is applied here, so every row matching the filters is exported.
		List<OperAccessStatisticsEntity> list = super.list(getQueryWrapperByList(req));
		List<OperAccessStatisticsExport> data = list.stream().map(o -> BeanUtil.copy(o, OperAccessStatisticsExport.class)).collect(Collectors.toList());
		// The export has no title row, and the given name is used as the sheet name.
		ExportParams params = new ExportParams(null, "检修台账");
		Workbook workbook = ExcelExportUtil.exportExcel(params, OperAccessStatisticsExport.class, data);
		if (null != workbook) {
			excelOutPutUtil(workbook);
		}
	}

	public void excelOutPutUtil(Workbook workbook) {
		try {
			String fileName = "检修台账";
			// The file name's GBK bytes are re-read as ISO-8859-1, so the non-ASCII name goes into
			// the header byte for byte.
			httpServletResponse.addHeader("Content-disposition", "attachment;filename=" + new String(fileName.getBytes("gbk"), "iso8859-1") +
				".xls");
			httpServletResponse.setContentType("octets/stream;rset=UTF-8");
			ServletOutputStream out = httpServletResponse.getOutputStream();
			workbook.write(out);
			// Any failure is only logged. The caller sees no exception, and the response may
			// already be partly written.
			out.close();
		} catch (Exception e) {
			log.error("exportExcel{}" + e);
		}
	}

	/**
	 * Builds the unpaged export filter: newest first, with an exact match on pid, taskId and
	 * manager for each one that is non-null.
	 */
	private Wrapper getQueryWrapperByList(OperAccessStatisticsDTO req) {
		return new LambdaQueryWrapper<OperAccessStatisticsEntity>() {
			{
				orderByDesc(OperAccessStatisticsEntity::getCreateTime);
				if (req.getPid() != null) {
					eq(OperAccessStatisticsEntity::getPid, req.getPid());
				}
				if (req.getTaskId() != null) {
					eq(OperAccessStatisticsEntity::getTaskId, req.getTaskId());
				}
				if (req.getManager() != null) {
					eq(OperAccessStatisticsEntity::getManager, req.getManager());
				}
			}
		};
	}
}
