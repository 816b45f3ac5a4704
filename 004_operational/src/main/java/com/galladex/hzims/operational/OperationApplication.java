/*
 * Starts the hzims-operational service, either on its own through main or inside an external
 * servlet container through configure. Both paths hand the same application name and class to
 * BladeApplication, so renaming the service means changing both strings. MyBatis mapper interfaces
 * are picked up by the MapperScan package pattern, and Spring beans by the ComponentScan pattern.
 */
package com.galladex.hzims.operational;

import javax.annotation.Resource;

import org.mybatis.spring.annotation.MapperScan;
import org.springblade.core.cloud.feign.EnableBladeFeign;
import org.springblade.core.launch.BladeApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;
import org.springframework.cloud.client.SpringCloudApplication;
import org.springframework.context.annotation.ComponentScan;

@EnableBladeFeign
@SpringCloudApplication
@MapperScan(value = {"com.galladex.hzims.**.mapper.**"})
@ComponentScan(basePackages = {"com.galladex.*"})
@Resource
public class OperationApplication extends SpringBootServletInitializer {

    public static void main(String[] args) {
        BladeApplication.run("hzims-operational", OperationApplication.class, args);
    }

    @Override
    protected SpringApplicationBuilder configure(SpringApplicationBuilder builder) {
        // The servlet container calls this when the service is deployed as a web archive instead
        // of being started through main.
        return BladeApplication.createSpringApplicationBuilder(builder, "hzims-operational", OperationApplication.class);
    }

}
