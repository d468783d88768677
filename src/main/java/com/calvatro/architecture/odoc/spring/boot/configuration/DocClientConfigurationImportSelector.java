/*
 * Always imports DocClientBeanRegister by class name, ignoring the importing class metadata, so
 * the registrar then reads that class for @EnableDocClient.
 */
package com.calvatro.architecture.odoc.spring.boot.configuration;

import org.springframework.context.annotation.ImportSelector;
import org.springframework.core.type.AnnotationMetadata;

/**
 * 启动文档初始化组件
 *
 */
public class DocClientConfigurationImportSelector implements ImportSelector {

    @Override
    public String[] selectImports(AnnotationMetadata importingClassMetadata) {
        return new String[]{DocClientBeanRegister.class.getName()};
    }
}
