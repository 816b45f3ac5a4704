<#ftl output_format="XML">
<#-- 检修计划导出（Word 2003 XML），数据为 OperAccessPlanVO；在 Nacos 配置中心的 dataId: hzims_operational_access_plan.ftl -->
<#macro cell text><w:tc><w:p><w:r><w:t>${text}</w:t></w:r></w:p></w:tc></#macro>
<#macro row cells><w:tr><#list cells as c><@cell c/></#list></w:tr></#macro>
<#macro table><w:tbl><w:tblPr><w:tblW w:w="5000" w:type="pct"/><w:tblBorders><w:top w:val="single" w:sz="4"/><w:left w:val="single" w:sz="4"/><w:bottom w:val="single" w:sz="4"/><w:right w:val="single" w:sz="4"/><w:insideH w:val="single" w:sz="4"/><w:insideV w:val="single" w:sz="4"/></w:tblBorders></w:tblPr><#nested></w:tbl></#macro>
<#macro title text><w:p><w:pPr><w:spacing w:before="240"/></w:pPr><w:r><w:rPr><w:b/></w:rPr><w:t>${text}</w:t></w:r></w:p></#macro>
<#function day d=""><#return d?is_date?then(d?datetime?string("yyyy-MM-dd HH:mm"), "")></#function>
<?xml version="1.0" encoding="UTF-8" standalone="yes"?>
<?mso-application progid="Word.Document"?>
<w:wordDocument xmlns:w="http://schemas.microsoft.com/office/word/2003/wordml">
<w:body>
<w:p><w:pPr><w:jc w:val="center"/></w:pPr><w:r><w:rPr><w:b/><w:sz w:val="36"/></w:rPr><w:t>${name!"检修计划"}</w:t></w:r></w:p>
<@table>
<@row ["项目编码", code!"", "检修等级", gradeCode!""]/>
<@row ["计划开始时间", day(planStartTime!), "计划结束时间", day(planEndTime!)]/>
<@row ["管理负责人", managerName!"", "技术负责人", techLeadName!""]/>
<@row ["状态", statusName!"", "材料合计", (total?c)!""]/>
<@row ["安全措施", safetyPrecautions!"", "环境保护", environmentalProtection!""]/>
<@row ["描述", descripiton!"", "", ""]/>
</@table>
<@title "检修内容"/>
<@table>
<@row ["名称", "设备", "计划开始时间", "计划结束时间", "负责人", "明细"]/>
<#list accessContents![] as content>
<@row [content.name!"", content.emName!"", day(content.planStartTime!), day(content.planEndTime!), content.managerName!"",
  (content.accessContentDetails![])?map(d -> (d.name!"") + " " + (d.content!""))?join("；")]/>
</#list>
</@table>
<@title "检修材料"/>
<@table>
<@row ["备品备件ID", "仓库ID", "数量"]/>
<#list accessMaterials![] as material>
<@row [(material.spBasicId?c)!"", (material.warehouseId?c)!"", (material.number?c)!""]/>
</#list>
</@table>
</w:body>
</w:wordDocument>
