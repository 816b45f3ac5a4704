/*
 * Registers an empty Spring service bean that has no members.
 */
package com.galladex.hzims.monitor.server;

import org.springframework.stereotype.Service;

@Service
public class TaskService {
}
