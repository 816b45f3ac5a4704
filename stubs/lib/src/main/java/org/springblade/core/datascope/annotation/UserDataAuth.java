/*
 * Stand-in for BladeX org.springblade.core.datascope.annotation.UserDataAuth (not in open blade-core-datascope):
 * marks a mapper method whose query the BladeX data scope limits to the current user's depts. Passive here.
 */
package org.springblade.core.datascope.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用户数据权限注解
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Documented
public @interface UserDataAuth {

}
