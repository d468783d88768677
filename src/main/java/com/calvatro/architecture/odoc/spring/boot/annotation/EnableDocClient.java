/*
 * Marks a configuration class to import DocClientBeanRegister, which reads these attributes to
 * register one DocCommonClientProvider bean; an empty poolName makes the registrar fall back to
 * other sources, and the baseScanPath entries are joined with commas.
 */
package com.calvatro.architecture.odoc.spring.boot.annotation;

import com.calvatro.architecture.odoc.spring.boot.configuration.DocClientBeanRegister;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Import(DocClientBeanRegister.class)
@Documented
public @interface EnableDocClient {

    /**
     * 应用名称
     */
    String poolName() default "";

    /**
     * 扫描的包
     */
    String[] baseScanPath() default {};

    /**
     * 需要扫描dubbo方法
     */
    boolean scanDubbo() default true;

    /**
     * 需要扫描controller
     */
    boolean scanController() default false;

}
