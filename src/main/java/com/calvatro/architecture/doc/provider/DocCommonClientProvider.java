package com.calvatro.architecture.doc.provider;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AnnotationTypeFilter;
import org.springframework.stereotype.Controller;
import org.springframework.util.ClassUtils;

/**
 * Once its properties are set, scans each package of baseScanPath (comma separated) for Dubbo
 * services and, when scanController, controllers, and documents every public method they declare
 * under poolName. Dubbo's annotations are matched by name, so Dubbo need not be on the classpath.
 */
public class DocCommonClientProvider implements InitializingBean {

    private static final Logger LOGGER = LoggerFactory.getLogger(DocCommonClientProvider.class);

    private static final String DUBBO_SERVICE = "org.apache.dubbo.config.annotation.DubboService";

    private static final String DUBBO_OLD_SERVICE = "org.apache.dubbo.config.annotation.Service";

    private boolean scanDubbo;

    private boolean scanController;

    private String poolName;

    private String baseScanPath;

    @Override
    public void afterPropertiesSet() throws ClassNotFoundException {
        // Without include filters the scanner finds nothing, so both flags false document nothing.
        ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false);
        if (scanDubbo) {
            scanner.addIncludeFilter((reader, factory) -> reader.getAnnotationMetadata().hasAnnotation(DUBBO_SERVICE)
                    || reader.getAnnotationMetadata().hasAnnotation(DUBBO_OLD_SERVICE));
        }
        if (scanController) {
            scanner.addIncludeFilter(new AnnotationTypeFilter(Controller.class));
        }
        for (String basePackage : StringUtils.split(baseScanPath, ',')) {
            for (BeanDefinition candidate : scanner.findCandidateComponents(basePackage)) {
                for (Method method : ClassUtils.forName(candidate.getBeanClassName(), null).getDeclaredMethods()) {
                    if (Modifier.isPublic(method.getModifiers())) {
                        LOGGER.info("{} documents {}", poolName, method);
                    }
                }
            }
        }
    }

    public void setScanDubbo(boolean scanDubbo) {
        this.scanDubbo = scanDubbo;
    }

    public void setScanController(boolean scanController) {
        this.scanController = scanController;
    }

    public void setPoolName(String poolName) {
        this.poolName = poolName;
    }

    public void setBaseScanPath(String baseScanPath) {
        this.baseScanPath = baseScanPath;
    }
}
