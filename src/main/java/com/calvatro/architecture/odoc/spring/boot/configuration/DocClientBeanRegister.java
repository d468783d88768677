/*
 * Turns the @EnableDocClient attributes of the importing class into a bean definition for
 * DocCommonClientProvider and adds it to the registry. Spring sets the Environment through
 * setEnvironment before registerBeanDefinitions runs, and both the enable check and the pool name
 * fallback read it. Each attribute getter re-reads the annotation through getAnnotationAttributes
 * and returns a fixed default when the importing class carries no @EnableDocClient.
 */
package com.calvatro.architecture.odoc.spring.boot.configuration;

import com.calvatro.architecture.caddy.common.utils.ProjectUtil;
import com.calvatro.architecture.doc.provider.DocCommonClientProvider;
import com.calvatro.architecture.odoc.spring.boot.annotation.EnableDocClient;

import java.util.Arrays;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.MutablePropertyValues;
import org.springframework.beans.factory.support.BeanDefinitionReaderUtils;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.GenericBeanDefinition;
import org.springframework.context.EnvironmentAware;
import org.springframework.context.annotation.ImportBeanDefinitionRegistrar;
import org.springframework.core.annotation.AnnotationAttributes;
import org.springframework.core.env.Environment;
import org.springframework.core.type.AnnotationMetadata;

public class DocClientBeanRegister implements ImportBeanDefinitionRegistrar,EnvironmentAware {

    private Environment environment;

    @Override
    public void registerBeanDefinitions(AnnotationMetadata metadata, BeanDefinitionRegistry registry) {
        // A missing property is left as the literal placeholder text, which is not "false", so
        // registration goes ahead; only a case-insensitive "false" stops it.
        String enabled = environment.resolvePlaceholders("${doc.client.enabled}");
        if (StringUtils.isNotEmpty(enabled)&&enabled.equalsIgnoreCase("false")) {
            return;
        }
        // Without @EnableDocClient on the importing class, as when reached through the
        // auto-configuration import, these come back as an empty array, an empty name and false
        // for both flags, unlike the annotation's own scanDubbo default of true.
        String[] baseScanPaths = getAnnotationAttributesStringsValue(metadata, "baseScanPath");
        String poolName = getAnnotationAttributesStringValue(metadata, "poolName");
        boolean scanDubbo = getAnnotationAttributesBooleanValue(metadata, "scanDubbo");
        boolean scanController = getAnnotationAttributesBooleanValue(metadata, "scanController");
        // Joins the paths with commas, for example {"a.b","c.d"} gives "a.b,c.d"; an empty array
        // gives an empty string.
        String baseScanPath = org.springframework.util.StringUtils.collectionToDelimitedString(Arrays.asList(baseScanPaths), ",");
        GenericBeanDefinition beanDefinition = new GenericBeanDefinition();
        beanDefinition.setBeanClass(DocCommonClientProvider.class);
        MutablePropertyValues values = new MutablePropertyValues();
        values.add("scanDubbo", scanDubbo);
        values.add("scanController", scanController);
        values.add("poolName", getPoolName(poolName));
        values.add("baseScanPath", baseScanPath);
        beanDefinition.setPropertyValues(values);
        // The generated name means each run adds a new bean rather than overwriting one registered
        // by another import.
        BeanDefinitionReaderUtils.registerWithGeneratedName(beanDefinition, registry);
    }

    private String[] getAnnotationAttributesStringsValue(AnnotationMetadata metadata, String attribute) {
        AnnotationAttributes attributes = getAnnotationAttributes(metadata);
        if (attributes == null) {
            return new String[0];
        }
        return attributes.getStringArray(attribute);
    }

    private boolean getAnnotationAttributesBooleanValue(AnnotationMetadata metadata, String attribute) {
        AnnotationAttributes attributes = getAnnotationAttributes(metadata);
        if (attributes == null) {
            return false;
        }
        return attributes.getBoolean(attribute);
    }

    private String getAnnotationAttributesStringValue(AnnotationMetadata metadata, String attribute) {
        AnnotationAttributes attributes = getAnnotationAttributes(metadata);
        if (attributes == null) {
            return "";
        }
        return attributes.getString(attribute);
    }

    private AnnotationAttributes getAnnotationAttributes(AnnotationMetadata metadata) {
        Map<String, Object> annotationMap = metadata.getAnnotationAttributes(EnableDocClient.class.getName());
        if (annotationMap == null) {
            return null;
        }
        return AnnotationAttributes.fromMap(annotationMap);
    }

    /**
     * Picks the first non-empty of the annotation value, spring.application.name and
     * ProjectUtil.getProjectName(); for example an empty poolName with
     * spring.application.name=orders yields orders.
     */
    private String getPoolName(String poolName) {
        if (StringUtils.isEmpty(poolName)) {
            poolName = environment.getProperty("spring.application.name"); //读取spring应用名称
            if(StringUtils.isEmpty(poolName)){
                poolName = ProjectUtil.getProjectName();
            }
        }
        return poolName;
    }

    @Override
    public void setEnvironment(Environment environment) {
        this.environment = environment;
    }
}
