/*
 * Starts the equipment service as a Spring Cloud application, either directly through main or
 * inside an external servlet container through configure; both entry points register under the
 * same application name.
 */
package com.galladex.hzims;

import org.mybatis.spring.annotation.MapperScan;
import org.springblade.core.cloud.feign.EnableBladeFeign;
import org.springblade.core.launch.BladeApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;
import org.springframework.cloud.client.SpringCloudApplication;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.scheduling.annotation.EnableScheduling;

/**
 * Feign clients are scanned under both base packages so remote clients from outside this service's
 * own package can be injected into its controllers.
 */
@EnableBladeFeign(basePackages = {"org.springblade", "com.galladex"})
@SpringCloudApplication
@MapperScan("com.galladex.hzims.**.mapper.**")
@EnableScheduling
@ComponentScan(basePackages = "com.galladex.hzims.*")
public class EquipmentApplication extends SpringBootServletInitializer {

    public static void main(String[] args) {
        BladeApplication.run("hzims-equipment", EquipmentApplication.class, args);
    }

    @Override
    protected SpringApplicationBuilder configure(SpringApplicationBuilder builder) {
        return BladeApplication.createSpringApplicationBuilder(builder, "hzims-equipment", EquipmentApplication.class);
    }

}
