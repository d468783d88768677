/*
 * A Dubbo service whose public hello method Dubbo scans document.
 */
package com.calvatro.architecture.odoc.example;

import org.apache.dubbo.config.annotation.DubboService;

@DubboService
public class ExampleService {

    public String hello(String name) {
        return "hello " + name;
    }
}
